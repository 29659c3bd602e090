/*
 * Holds one survey question with its id, text, type and ordered choices, and flattens it to a
 * Parcel. The three strings go first, then a choice count, then each choice written inline by its
 * own writeToParcel. The creator mirrors this by reading the count and then that many choices.
 * BrandSurveyModel reads questions directly from its own parcel, so any field added here must be
 * written and read in the same position.
 */
package tv.twitch.android.models.brandsurvey

import android.os.Parcel
import android.os.Parcelable

data class BrandSurveyQuestion(
    val id: String,
    val text: String,
    val type: String,
    val choices: List<BrandSurveyChoice>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(text)
        out.writeString(type)
        // The count lets the reader stop after the last choice; nothing separates one choice from
        // the next.
        out.writeInt(choices.size)
        choices.forEach { it.writeToParcel(out, flags) }
    }

    class Creator : Parcelable.Creator<BrandSurveyQuestion> {
        override fun createFromParcel(parcel: Parcel): BrandSurveyQuestion {
            val id = parcel.readString()!!
            val text = parcel.readString()!!
            val type = parcel.readString()!!
            val count = parcel.readInt()
            val choices = ArrayList<BrandSurveyChoice>(count)
            for (i in 0 until count) {
                choices.add(BrandSurveyChoice.CREATOR.createFromParcel(parcel))
            }
            return BrandSurveyQuestion(
                id,
                text,
                type,
                choices
            )
        }

        override fun newArray(size: Int): Array<BrandSurveyQuestion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandSurveyQuestion> = Creator()
    }
}

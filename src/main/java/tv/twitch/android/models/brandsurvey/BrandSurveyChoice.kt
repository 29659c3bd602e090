/*
 * Holds one answer option of a survey question and flattens it to and from an Android Parcel as
 * three strings in a fixed order: id, text, isVeto. The creator reads them back in that same
 * order, so the write and read sides must change together.
 */
package tv.twitch.android.models.brandsurvey

import android.os.Parcel
import android.os.Parcelable

data class BrandSurveyChoice(
        val id: String,
        val text: String,
        val isVeto: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(text)
        out.writeString(isVeto)
    }

    class Creator : Parcelable.Creator<BrandSurveyChoice> {
        /**
         * Reads the strings in the order writeToParcel wrote them; each !! throws if a read
         * returns null.
         */
        override fun createFromParcel(parcel: Parcel): BrandSurveyChoice {
            return BrandSurveyChoice(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BrandSurveyChoice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandSurveyChoice> = Creator()
    }
}

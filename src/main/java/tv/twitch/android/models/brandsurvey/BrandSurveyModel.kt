/*
 * Holds one survey shown to a user: an impression id, a survey id and its ordered questions, all
 * moved through an Android Parcel. Writing puts the two ids first, then a question count, then
 * each question's fields inline through that question's own writeToParcel. Reading takes the count
 * and calls the question creator that many times on the same parcel, so every nested write and
 * read must stay in step.
 */
package tv.twitch.android.models.brandsurvey

import android.os.Parcel
import android.os.Parcelable

data class BrandSurveyModel(
        val surveyImpressionId: String,
        val surveyId: String,
        val questions: List<BrandSurveyQuestion>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(surveyImpressionId)
        out.writeString(surveyId)
        // The count prefix is how the creator knows how many questions follow; a count of 0 writes
        // no question data.
        out.writeInt(questions.size)
        questions.forEach { it.writeToParcel(out, flags) }
    }

    class Creator : Parcelable.Creator<BrandSurveyModel> {
        override fun createFromParcel(parcel: Parcel): BrandSurveyModel {
            val surveyImpressionId = parcel.readString()!!
            val surveyId = parcel.readString()!!
            val count = parcel.readInt()
            // Sized from the written count, so for a count of 3 the loop reads exactly three
            // questions in their original order.
            val questions = ArrayList<BrandSurveyQuestion>(count)
            for (i in 0 until count) {
                questions.add(BrandSurveyQuestion.CREATOR.createFromParcel(parcel))
            }
            return BrandSurveyModel(
                    surveyImpressionId,
                    surveyId,
                    questions
            )
        }

        override fun newArray(size: Int): Array<BrandSurveyModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandSurveyModel> = Creator()
    }
}

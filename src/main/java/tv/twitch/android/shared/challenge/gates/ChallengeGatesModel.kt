/*
 * Carries a challenge's id, kind and origin across a Parcel as three strings, always written and
 * read in that fixed order.
 */
package tv.twitch.android.shared.challenge.gates

import android.os.Parcel
import android.os.Parcelable

data class ChallengeGatesModel(val challengeId: String, val challengeKind: String, val challengeOrigin: String) :
    Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(challengeId)
        out.writeString(challengeKind)
        out.writeString(challengeOrigin)
    }
    class Creator : Parcelable.Creator<ChallengeGatesModel> {
        /**
         * Reads the strings in the same order writeToParcel wrote them. A null string fails at the
         * !! instead of producing a model with a missing field.
         */
        override fun createFromParcel(source: Parcel) = ChallengeGatesModel(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
        )
        override fun newArray(size: Int) = arrayOfNulls<ChallengeGatesModel>(size)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeGatesModel> = Creator()
    }
}

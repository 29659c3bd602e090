/*
 * Carries three challenge strings (id, kind and origin) through Android Parcel serialization.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable

data class ChallengeGatesSettings(
    val challengeId: String,
    val challengeKind: String,
    val challengeOrigin: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChallengeGatesSettings> {
            // Reads the strings in the order writeToParcel writes them: id, kind, origin. If any
            // string read back is null, the !! throws.
            override fun createFromParcel(parcel: Parcel) =
                ChallengeGatesSettings(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<ChallengeGatesSettings>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * This order must match createFromParcel; reordering these writes would swap fields on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(challengeId)
        dest.writeString(challengeKind)
        dest.writeString(challengeOrigin)
    }
}

/*
 * Carries one guest's identity and optional profile image, written to a Parcel as four strings and
 * rebuilt by the nested Creator, which the static CREATOR field exposes to Android's Parcelable
 * lookup.
 */
package tv.twitch.android.models.streams

import android.os.Parcel
import android.os.Parcelable

data class StreamGuestStarGuestDetailsModel(
    val userId: String,
    val userName: String,
    val displayName: String,
    val profileImageUrl: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the read order in createFromParcel; profileImageUrl may be
     * written as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(userId)
            writeString(userName)
            writeString(displayName)
            writeString(profileImageUrl)
        }
    }

    class Creator : Parcelable.Creator<StreamGuestStarGuestDetailsModel> {
        override fun createFromParcel(parcel: Parcel): StreamGuestStarGuestDetailsModel {
            return with(parcel) {
                // The first three strings must be non-null or the !! throws; a null image URL
                // stays null.
                StreamGuestStarGuestDetailsModel(
                    userId = readString()!!,
                    userName = readString()!!,
                    displayName = readString()!!,
                    profileImageUrl = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<StreamGuestStarGuestDetailsModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamGuestStarGuestDetailsModel> = Creator()
    }


}

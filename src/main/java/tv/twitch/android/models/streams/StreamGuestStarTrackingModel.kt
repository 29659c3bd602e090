/*
 * Holds a guest-star session id and whether the item came from a discovery card, written to a
 * Parcel as a string then an int and read back in that same order by Creator.
 */
package tv.twitch.android.models.streams

import android.os.Parcel
import android.os.Parcelable

data class StreamGuestStarTrackingModel(
    val guestStarSessionId: String,
    val isGuestStarDiscoveryCard: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(this@StreamGuestStarTrackingModel.guestStarSessionId)
            // The flag is stored as an int, 1 for true and 0 for false.
            writeInt(if (this@StreamGuestStarTrackingModel.isGuestStarDiscoveryCard) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<StreamGuestStarTrackingModel> {
        override fun createFromParcel(parcel: Parcel): StreamGuestStarTrackingModel {
            return with(parcel) {
                StreamGuestStarTrackingModel(
                    guestStarSessionId = readString()!!,
                    isGuestStarDiscoveryCard = readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<StreamGuestStarTrackingModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamGuestStarTrackingModel> = Creator()
    }

}

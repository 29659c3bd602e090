/*
 * Three boolean flags that cross a Parcel as Ints, one for true and zero for false; any nonzero
 * Int reads back as true. isAvailable is private, so code outside the class cannot read it.
 */
package tv.twitch.android.shared.gueststar.pub.models

import android.os.Parcel
import android.os.Parcelable

data class GuestStarControlSettings(
    val isHostEnabled: Boolean,
    val isGuestEnabled: Boolean,
    private val isAvailable: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isHostEnabled) 1 else 0)
        out.writeInt(if (isGuestEnabled) 1 else 0)
        out.writeInt(if (isAvailable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<GuestStarControlSettings> {
        override fun createFromParcel(parcel: Parcel): GuestStarControlSettings {
            // Reads must follow the write order of host, guest, then available, or the flags get
            // swapped.
            return GuestStarControlSettings(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<GuestStarControlSettings?> {
            return arrayOfNulls(size)
        }
    }
}

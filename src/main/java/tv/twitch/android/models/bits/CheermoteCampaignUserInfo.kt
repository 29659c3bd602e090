/*
 * Holds a user's bits-used count and sponsorship flag as a Parcelable, written to and rebuilt from
 * an Android Parcel as two ints.
 */
package tv.twitch.android.models.bits

import android.os.Parcel
import android.os.Parcelable

data class CheermoteCampaignUserInfo(
    val bitsused: Int,
    val canBeSponsored: Boolean
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(bitsused)
        // The flag is stored as 1 or 0, since only ints are written.
        out.writeInt(if (canBeSponsored) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CheermoteCampaignUserInfo> = object
            : Parcelable.Creator<CheermoteCampaignUserInfo>
        {
            override fun createFromParcel(parcel: Parcel): CheermoteCampaignUserInfo {
                // Reads must follow the write order: count first, then flag; any non-zero int
                // reads back as true.
                return CheermoteCampaignUserInfo(parcel.readInt(), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<CheermoteCampaignUserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}

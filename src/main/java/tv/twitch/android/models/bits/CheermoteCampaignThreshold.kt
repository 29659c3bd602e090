/*
 * Pairs a matched percentage with the minimum bits that unlock it, and parcels itself as a double
 * followed by an int.
 */
package tv.twitch.android.models.bits

import android.os.Parcel
import android.os.Parcelable

data class CheermoteCampaignThreshold(
    val matchedPercent: Double,
    val minimumBits: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(matchedPercent)
        out.writeInt(minimumBits)
    }

    /**
     * Naming the companion CREATOR gives the static CREATOR field Android looks for. Reads must
     * follow the double-then-int write order.
     */
    companion object CREATOR : Parcelable.Creator<CheermoteCampaignThreshold> {
        override fun createFromParcel(input: Parcel): CheermoteCampaignThreshold {
            return CheermoteCampaignThreshold(input.readDouble(), input.readInt())
        }

        override fun newArray(size: Int): Array<CheermoteCampaignThreshold?> {
            return arrayOfNulls(size)
        }
    }
}

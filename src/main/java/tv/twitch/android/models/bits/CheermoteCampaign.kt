/*
 * Parcelable model of a cheermote campaign: brand, bit totals, minimum and user limit, per-user
 * info and thresholds. A Parcel is read in sequence with no field names, so writeToParcel and
 * createFromParcel must handle the same fields in the same order. Each nullable field is preceded
 * by a 0/1 flag int, and the threshold list by its count, before each threshold writes itself.
 */
package tv.twitch.android.models.bits

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds info relating to a cheermote campaign
 */
data class CheermoteCampaign(
    val id: String,
    val bitsTotal: Int?,
    val bitsUsed: Int?,
    val brandImageURL: String,
    val brandName: String,
    val minimumBitsAmount: Int,
    val userLimit: Int,
    val campaignUserInfo: CheermoteCampaignUserInfo?,
    val campaignThreshold: List<CheermoteCampaignThreshold>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // A 0 marks null; otherwise a 1 is followed by the value, so a null total stays distinct
        // from a total of 0.
        if (bitsTotal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(bitsTotal)
        }
        if (bitsUsed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(bitsUsed)
        }
        out.writeString(brandImageURL)
        out.writeString(brandName)
        out.writeInt(minimumBitsAmount)
        out.writeInt(userLimit)
        if (campaignUserInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested user info is written inline after its flag, and the reader rebuilds it at
            // the same position through its own CREATOR.
            campaignUserInfo.writeToParcel(out, flags)
        }
        // The count goes first so the reader knows how many entries follow: two thresholds write
        // 2, then two double/int pairs.
        out.writeInt(campaignThreshold.size)
        for (threshold in campaignThreshold) {
            threshold.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheermoteCampaign> = object : Parcelable.Creator<CheermoteCampaign> {
            override fun createFromParcel(input: Parcel): CheermoteCampaign {
                // !! throws if the string is missing. The writer always writes these non-null
                // strings in this position.
                val id = input.readString()!!
                val bitsTotal = if (input.readInt() == 0) {
                    null
                } else {
                    input.readInt()
                }
                val bitsUsed = if (input.readInt() == 0) {
                    null
                } else {
                    input.readInt()
                }
                val brandImageURL = input.readString()!!
                val brandName = input.readString()!!
                val minimumBitsAmount = input.readInt()
                val userLimit = input.readInt()
                // This test is != 0 while the bit fields test == 0, but both treat the writer's 1
                // as present.
                val campaignUserInfo = if (input.readInt() != 0) {
                    CheermoteCampaignUserInfo.CREATOR.createFromParcel(input)
                } else {
                    null
                }
                val thresholdCount = input.readInt()
                val campaignThreshold = ArrayList<CheermoteCampaignThreshold>(thresholdCount)
                for (i in 0 until thresholdCount) {
                    campaignThreshold.add(CheermoteCampaignThreshold.CREATOR.createFromParcel(input))
                }

                return CheermoteCampaign(id, bitsTotal, bitsUsed, brandImageURL, brandName, minimumBitsAmount,
                    userLimit, campaignUserInfo, campaignThreshold)
            }

            override fun newArray(size: Int): Array<CheermoteCampaign?> {
                return arrayOfNulls(size)
            }
        }
    }
}

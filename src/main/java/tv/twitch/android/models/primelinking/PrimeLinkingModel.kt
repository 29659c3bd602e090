/*
 * Carries a channel and product for Prime linking and lets Android pass it through a Parcel.
 * Fields are written and read back in the same order, so writeToParcel and Creator must change
 * together.
 */
package tv.twitch.android.models.primelinking

import android.os.Parcel
import android.os.Parcelable

data class PrimeLinkingModel(
    val channelId: Int,
    val channelName: String,
    val primeSubscriptionOfferId: String?,
    val productId: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.channelId)
        out.writeString(this.channelName)
        out.writeString(this.primeSubscriptionOfferId)
        out.writeString(this.productId)
    }

    class Creator : Parcelable.Creator<PrimeLinkingModel> {
        /**
         * A null for channelName or productId throws here; only primeSubscriptionOfferId may be
         * null.
         */
        override fun createFromParcel(parcel: Parcel): PrimeLinkingModel {
            return PrimeLinkingModel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PrimeLinkingModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds this static CREATOR field by name when unparceling.
         */
        @JvmField val CREATOR: Parcelable.Creator<PrimeLinkingModel> = Creator()
    }
}

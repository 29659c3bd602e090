/*
 * Holds ad transparency data that Gson reads from the JSON keys named in @SerializedName, and lets
 * it travel in a Parcel between Android components. writeToParcel and Creator.createFromParcel
 * must use the same field order: version, advertiserId, campaignId, then the nested
 * SelectionSignals written inline.
 */
package tv.twitch.android.models.ads

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TransparencyInfo(
    @SerializedName("version")
    val version: Int,
    @SerializedName("advertiserIdNS")
    val advertiserId: String,
    @SerializedName("campaignIdNS")
    val campaignId: String,
    @SerializedName("selectionSignals")
    val selectionSignals: SelectionSignals
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(version)
            writeString(advertiserId)
            writeString(campaignId)
            selectionSignals.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<TransparencyInfo> {
        /**
         * Throws NullPointerException if either string was written as null, because both
         * properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel): TransparencyInfo {
            return TransparencyInfo(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                SelectionSignals.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TransparencyInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TransparencyInfo> = Creator()
    }
}

/*
 * Holds the subset of subscription fields that the price increase notice keeps. The class is
 * Parcelable, so writeToParcel and CREATOR must agree on field order and nullability.
 */
package tv.twitch.android.shared.commerce.notices.network.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class PriceIncreaseNoticeParcelableSubs(
    val renewsAt: Date?,
    val channelDisplayName: String,
    val channelImageUrl: String?,
    val monthInterval: Int,
    val cursor: String
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The fields are written in the same positional order that createFromParcel reads them back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // renewsAt is nullable and goes through Java serialization, so the read side casts the
        // result back to Date?.
        dest.writeSerializable(renewsAt)
        dest.writeString(channelDisplayName)
        dest.writeString(channelImageUrl)
        dest.writeInt(monthInterval)
        dest.writeString(cursor)
    }

    companion object CREATOR : Parcelable.Creator<PriceIncreaseNoticeParcelableSubs> {
        /**
         * channelImageUrl stays nullable on read. The display name and cursor are asserted
         * non-null to match their non-null property types.
         */
        override fun createFromParcel(source: Parcel) = PriceIncreaseNoticeParcelableSubs(
            renewsAt = source.readSerializable() as Date?,
            channelDisplayName = source.readString()!!,
            channelImageUrl = source.readString(),
            monthInterval = source.readInt(),
            cursor = source.readString()!!,
        )

        override fun newArray(size: Int): Array<PriceIncreaseNoticeParcelableSubs?> = arrayOfNulls(size)
    }
}

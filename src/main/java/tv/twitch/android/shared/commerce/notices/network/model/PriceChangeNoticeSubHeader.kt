/*
 * Holds a billing interval in months and the old and new price strings. The class is Parcelable,
 * so it can be written to and rebuilt from an Android Parcel.
 */
package tv.twitch.android.shared.commerce.notices.network.model

import android.os.Parcel
import android.os.Parcelable

data class PriceChangeNoticeSubHeader(
    val monthInterval: Int,
    val oldPrice: String,
    val newPrice: String
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Parcel reads are positional, so this write order must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(monthInterval)
        dest.writeString(oldPrice)
        dest.writeString(newPrice)
    }

    companion object CREATOR : Parcelable.Creator<PriceChangeNoticeSubHeader> {
        /**
         * Both prices are written from non-null fields, so the !! assertions hold for parcels
         * produced by writeToParcel.
         */
        override fun createFromParcel(source: Parcel) = PriceChangeNoticeSubHeader(
            monthInterval = source.readInt(),
            oldPrice = source.readString()!!,
            newPrice = source.readString()!!
        )

        override fun newArray(size: Int): Array<PriceChangeNoticeSubHeader?> = arrayOfNulls(size)
    }
}

/*
 * Declares a singleton navigation root tag for the media home row. It parcels as one int marker,
 * which the creator reads and discards before returning the same singleton, so no state is carried
 * across.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
object TabletMediaRow : NavTag(parent = null, name = "media-home-row"), NavRoot {
    @JvmField val CREATOR = object : Parcelable.Creator<TabletMediaRow> {
        override fun createFromParcel(parcel: Parcel): TabletMediaRow {
            parcel.readInt()
            return TabletMediaRow
        }
        override fun newArray(size: Int) = arrayOfNulls<TabletMediaRow>(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}

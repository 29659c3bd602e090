/*
 * Pairs a name with a count and parcels them as an int followed by a string. ReferralStats writes
 * and reads its entries inline through these same methods.
 */
package tv.twitch.android.shared.creator.analytics.pub.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ReferralEntry(val count: Int, val name: String) : Parcelable {
    @Keep
    companion object CREATOR : Parcelable.Creator<ReferralEntry> {
        @Keep
        override fun createFromParcel(parcel: Parcel): ReferralEntry {
            // Reads count before name, the same order writeToParcel uses.
            return ReferralEntry(parcel.readInt(), parcel.readString()!!)
        }

        @Keep
        override fun newArray(size: Int): Array<ReferralEntry?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(count)
        out.writeString(name)
    }
}

/*
 * Holds a total plus a list of ReferralEntry items. They are parcelled as the total, then an entry
 * count, then each entry written inline.
 */
package tv.twitch.android.shared.creator.analytics.pub.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ReferralStats(val total: Int, val entries: List<ReferralEntry> = emptyList()) : Parcelable {
    @Keep
    companion object CREATOR : Parcelable.Creator<ReferralStats> {
        @Keep
        override fun createFromParcel(parcel: Parcel): ReferralStats {
            val total = parcel.readInt()
            // The count written by writeToParcel tells how many inline entries follow. For
            // example, a total of 10 with two entries reads an int, then the int 2, then two entry
            // records.
            val entriesCount = parcel.readInt()
            val entries: MutableList<ReferralEntry> = mutableListOf()

            for (i in 0 until entriesCount) {
                entries.add(ReferralEntry.CREATOR.createFromParcel(parcel))
            }

            return ReferralStats(total, entries)
        }

        @Keep
        override fun newArray(size: Int): Array<ReferralStats?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(total)
        // The size goes before the entries so the reader knows where the list ends.
        out.writeInt(entries.size)
        entries.forEach {
            it.writeToParcel(out, flags)
        }
    }
}

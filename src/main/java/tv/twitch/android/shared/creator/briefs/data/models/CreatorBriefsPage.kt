/*
 * Holds one page of briefs with cursor-based paging flags and makes it Parcelable by hand.
 * writeToParcel and createFromParcel must keep the same field order: list size, each brief, two
 * booleans stored as ints, then the two nullable cursors.
 */
package tv.twitch.android.shared.creator.briefs.data.models

import android.os.Parcel
import android.os.Parcelable

data class CreatorBriefsPage(
    val briefsList: List<CreatorBrief>,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val startCursor: String?,
    val endCursor: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count written first tells createFromParcel how many briefs to read back, and an
        // empty list writes just 0.
        out.writeInt(briefsList.size)
        briefsList.forEach { brief -> brief.writeToParcel(out, flags) }
        out.writeInt(if (hasNextPage) 1 else 0)
        out.writeInt(if (hasPreviousPage) 1 else 0)
        out.writeString(startCursor)
        out.writeString(endCursor)
    }

    companion object CREATOR : Parcelable.Creator<CreatorBriefsPage> {
        override fun createFromParcel(parcel: Parcel): CreatorBriefsPage = CreatorBriefsPage(
            List(parcel.readInt()) { CreatorBrief.CREATOR.createFromParcel(parcel) }, parcel.readInt() != 0,
            parcel.readInt() != 0, parcel.readString(), parcel.readString(),
        )

        override fun newArray(size: Int): Array<CreatorBriefsPage?> = arrayOfNulls(size)
    }
}

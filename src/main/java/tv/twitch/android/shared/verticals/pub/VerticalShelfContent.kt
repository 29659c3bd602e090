/*
 * Holds one page of shelf nodes with a cursor and a next-page flag, and writes it to a Parcel and
 * reads it back in one fixed order.
 */
package tv.twitch.android.shared.verticals.pub

import android.os.Parcel
import android.os.Parcelable

data class VerticalShelfContent(
    val hasNextPage: Boolean,
    val cursor: String,
    val contentList: List<VerticalShelfContentNode>,
    val shelfType: ShelfType,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(if (hasNextPage) 1 else 0)
        writeString(cursor)
        // The node count goes before the nodes so the reader knows how many to read; a count of 0
        // rebuilds an empty list.
        writeInt(contentList.size)
        for (content in contentList) {
            writeParcelable(content, flags)
        }
        // The shelf type travels as its enum name, so reading fails with IllegalArgumentException
        // from valueOf on a name with no matching constant.
        writeString(shelfType.name)
    }

    class Creator : Parcelable.Creator<VerticalShelfContent> {

        override fun createFromParcel(parcel: Parcel) = parcel.run {
            val hasNextPage = readInt() != 0
            val cursor = readString()!!
            val contentListSize = readInt()
            val contentList = mutableListOf<VerticalShelfContentNode>()
            for (i in 0 until contentListSize) {
                contentList.add(
                    readParcelable(VerticalShelfContent::class.java.classLoader)!!
                )
            }
            val shelfType = ShelfType.valueOf(readString()!!)

            VerticalShelfContent(hasNextPage, cursor, contentList, shelfType)
        }

        override fun newArray(size: Int): Array<VerticalShelfContent?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerticalShelfContent> = Creator()
    }
}

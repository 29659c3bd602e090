/*
 * Carries a shelf's live flag with its title and optional subtitle token lists, and writes them to
 * a Parcel and rebuilds them from one; writeToParcel and Creator.createFromParcel must keep the
 * same field order, since the parcel holds no field names.
 */
package tv.twitch.android.shared.verticals.pub

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.models.DiscoveryShelfTitleToken

data class ShelfContentMetadata(
    val isLive: Boolean,
    val title: List<DiscoveryShelfTitleToken>,
    val subtitle: List<DiscoveryShelfTitleToken>?,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes the live flag as 1 or 0, then the title count followed by each token, then the
     * subtitle block.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(if (isLive) 1 else 0)

        writeInt(title.size)
        for (s in title) {
            writeParcelable(s, flags)
        }

        // A leading marker keeps null apart from an empty list: null writes only 0, an empty list
        // writes 1 then 0, and two tokens write 1, 2 and both tokens.
        if (subtitle == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(subtitle.size)
            for (s in subtitle) {
                writeParcelable(s, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<ShelfContentMetadata> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            ShelfContentMetadata(
                isLive = readInt() != 0,
                title = mutableListOf<DiscoveryShelfTitleToken>().apply {
                    // Reads exactly the count written before the tokens; a null token fails here
                    // with a NullPointerException from the !!.
                    repeat(readInt()) {
                        add(readParcelable(ShelfContentMetadata::class.java.classLoader)!!)
                    }
                },
                subtitle =
                    if (readInt() == 0) {
                        null
                    } else {
                        mutableListOf<DiscoveryShelfTitleToken>().apply {
                            repeat(readInt()) {
                                add(readParcelable(ShelfContentMetadata::class.java.classLoader)!!)
                            }
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<ShelfContentMetadata?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShelfContentMetadata> = Creator()
    }
}

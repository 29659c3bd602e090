/*
 * Holds one game's display data (ids, names, counts, artwork URLs, release date, curated tags,
 * optional tracking info) and lets Android pass it between components as a Parcel. writeToParcel
 * and Creator.createFromParcel form a matched pair: fields are written and read in exactly the
 * same sequence, so adding, removing or reordering a field in one requires the same change in the
 * other. Nested CuratedTag and FilterableContentTrackingInfo objects are written by their own
 * writeToParcel and read back through their CREATORs at the matching position.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList
import java.util.Date
import tv.twitch.android.models.tags.CuratedTag

@Keep
data class GameModel(
    val id: Long = 0,
    val name: String = "",
    val displayName: String = "",
    val viewersCount: Int = 0,
    val followersCount: Int = 0,
    val boxArtUrl: String? = null,
    val coverUrl: String? = null,
    val originalReleaseDate: Date? = null,
    val tags: List<CuratedTag> = listOf(),
    var trackingInfo: FilterableContentTrackingInfo? = null
) : Parcelable {
    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The reader relies on this exact order; the tag list is written as its size followed by each
     * tag, so the reader knows how many tag records to consume.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(displayName)
        dest.writeInt(viewersCount)
        dest.writeInt(followersCount)
        dest.writeString(boxArtUrl)
        dest.writeString(coverUrl)
        // A null date is written as a null serializable, which the reader's cast to Date? turns
        // back into null.
        dest.writeSerializable(originalReleaseDate)
        dest.writeInt(tags.size)
        tags.forEach { it.writeToParcel(dest, flags) }
        // A leading flag tells the reader whether tracking info follows
        val trackingInfo = trackingInfo
        if (trackingInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            trackingInfo.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<GameModel> {
        override fun createFromParcel(parcel: Parcel): GameModel {
            val id = parcel.readLong()
            // The non-null assertion relies on the writer always writing name and displayName,
            // which are non-nullable in the model.
            val name = parcel.readString()!!
            val displayName = parcel.readString()!!
            val viewersCount = parcel.readInt()
            val followersCount = parcel.readInt()
            val boxArtUrl = parcel.readString()
            val coverUrl = parcel.readString()
            val releaseDate = parcel.readSerializable() as Date?
            val tagsCount = parcel.readInt()
            // With tagsCount 2, the list is sized for two and two createFromParcel calls consume
            // two consecutive tag records in the order they were written.
            val tags = ArrayList<CuratedTag>(tagsCount)
            repeat(tagsCount) { tags.add(CuratedTag.CREATOR.createFromParcel(parcel)) }
            // The 0/1 flag written before the tracking info decides whether a tracking-info record
            // follows, so 0 yields null and reads nothing more.
            val trackingInfo = if (parcel.readInt() == 0) null else FilterableContentTrackingInfo.CREATOR.createFromParcel(parcel)

            return GameModel(
                id = id,
                name = name,
                displayName = displayName,
                boxArtUrl = boxArtUrl,
                coverUrl = coverUrl,
                originalReleaseDate = releaseDate,
                tags = tags,
                viewersCount = viewersCount,
                followersCount = followersCount,
                trackingInfo = trackingInfo
            )
        }

        override fun newArray(size: Int): Array<GameModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameModel> = Creator()
    }
}

/*
 * Holds one page of a video collection: its metadata, an optional owner channel, its items, a
 * cursor and a flag for more pages. It flattens all of this into an Android Parcel. The private
 * Parcel constructor must read values in exactly the order that writeToParcel writes them.
 * Changing one side without the other shifts every later value. The owner-based properties return
 * null when there is no owner.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import tv.twitch.android.models.channel.ChannelModel

data class CollectionModel(val id: String = "",
                           val title: String? = null,
                           val owner: ChannelModel? = null,
                           val views: Long = 0,
                           val length: Int = 0,
                           val itemCount: Int = 0,
                           val updatedAt: String? = null,
                           val thumbnailUrl: String? = null,
                           var items : @JvmSuppressWildcards List<CollectionVodModel> = listOf(),
                           val cursor: String? = null,
                           val hasNextPage: Boolean = false) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else ChannelModel.CREATOR.createFromParcel(parcel) },
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { size -> ArrayList<CollectionVodModel>(size).also { list -> repeat(size) { list.add(CollectionVodModel.CREATOR.createFromParcel(parcel)) } } },
        parcel.readString(),
        parcel.readInt() != 0)

    val channelId: Int?
        get() = owner?.id

    val channelName: String?
        get() = owner?.name

    val displayName: String?
        get() = owner?.displayName

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // The presence flag has to come before the owner's fields, because the reader checks it to
        // decide whether to decode an owner.
        if (owner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            owner.writeToParcel(dest, flags)
        }
        dest.writeLong(views)
        dest.writeInt(length)
        dest.writeInt(itemCount)
        dest.writeString(updatedAt)
        dest.writeString(thumbnailUrl)
        // The size goes first so the reader knows how many records to decode; for example, 3 is
        // followed by three item records.
        dest.writeInt(items.size)
        for (collectionVodModel in items) {
            collectionVodModel.writeToParcel(dest, flags)
        }
        dest.writeString(cursor)
        dest.writeInt(if (hasNextPage) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val SIMPLE_DATE_FORMAT_STRING = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

        @JvmField
        val CREATOR: Parcelable.Creator<CollectionModel> = object : Parcelable.Creator<CollectionModel> {
            override fun createFromParcel(parcel: Parcel): CollectionModel {
                return CollectionModel(parcel)
            }

            override fun newArray(size: Int): Array<CollectionModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}

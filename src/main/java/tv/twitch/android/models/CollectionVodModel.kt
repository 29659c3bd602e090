/*
 * Pairs an optional VOD with its position and the title and id of its collection. It writes these
 * to a Parcel in a fixed order: VOD flag, VOD, position, title, id. The private Parcel constructor
 * reads them back in that same order.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import tv.twitch.android.models.videos.VodModel

class CollectionVodModel (
        val playable: VodModel? = null,
        val position: Int = 0,
        val collectionTitle: String? = null,
        val collectionId: String? = null
    ) : Playable {

    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else VodModel.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString())

    val id: String?
        get() = playable?.id

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 0 or 1 before the VOD so the reader can tell whether VOD fields follow.
        if (playable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            playable.writeToParcel(dest, flags)
        }
        dest.writeInt(position)
        dest.writeString(collectionTitle)
        dest.writeString(collectionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionVodModel> = object : Parcelable.Creator<CollectionVodModel> {

            override fun createFromParcel(parcel: Parcel): CollectionVodModel {
                return CollectionVodModel(parcel)
            }

            override fun newArray(size: Int): Array<CollectionVodModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}

/*
 * Carries channel, broadcast, category and VOD or clip identifiers for mature-content tracking,
 * and makes them parcelable. writeToParcel and createFromParcel must keep the same field order,
 * because a Parcel holds values by position only.
 */
package tv.twitch.android.models.contentclassification

import android.os.Parcel
import android.os.Parcelable

data class MatureContentViewerTrackingModel(
    val channelId: Int?,
    val contentLabelIdsString: String?,
    val broadcastId: Long?,
    val isInterrupt: Boolean = false,
    val category: String?,
    val isLive: Boolean = false,
    val vodId: String? = null,
    val vodType: String? = null,
    val clipSlug: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {

        // Nullable numbers are written as a 0 or 1 presence flag, followed by the value only when
        // it is present.
        if (channelId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(channelId)
        }

        // writeString accepts null, so nullable strings need no presence flag.
        out.writeString(contentLabelIdsString)

        if (broadcastId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(broadcastId)
        }

        // Booleans are stored as ints, 1 for true and 0 for false.
        out.writeInt(if (isInterrupt) 1 else 0)

        out.writeString(category)

        out.writeInt(if (isLive) 1 else 0)

        out.writeString(vodId)

        out.writeString(vodType)

        out.writeString(clipSlug)
    }

    companion object CREATOR : Parcelable.Creator<MatureContentViewerTrackingModel> {

        /**
         * Reads in exactly the write order: if the parcel starts 1, 5, a label string, then 0,
         * channelId becomes 5 and broadcastId becomes null.
         */
        override fun createFromParcel(parcel: Parcel): MatureContentViewerTrackingModel {
            return MatureContentViewerTrackingModel(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        }

        override fun newArray(size: Int): Array<MatureContentViewerTrackingModel?> {
            return arrayOfNulls(size)
        }
    }
}

package tv.twitch.android.shared.creator.briefs.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The tappable area of a mention sticker, relative to the sticker: width then height, written and
 * read in that order.
 */
data class MentionStickerInteractiveArea(
    val width: Double,
    val height: Double
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(width)
        out.writeDouble(height)
    }

    companion object CREATOR : Parcelable.Creator<MentionStickerInteractiveArea> {
        override fun createFromParcel(parcel: Parcel): MentionStickerInteractiveArea {
            return MentionStickerInteractiveArea(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<MentionStickerInteractiveArea?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes where an item sits on a canvas: scale, position, rotation, stacking order and an
 * optional relative size, written to and read from a Parcel by hand. Reads must follow the write
 * order exactly.
 */
package tv.twitch.android.shared.creator.briefs.data.models

import android.os.Parcel
import android.os.Parcelable

data class Placement(
    val scale: Float,
    val positionX: Float,
    val positionY: Float,
    val rotation: Float,
    val zIndex: Int,
    val relativeWidth: Float?,
    val relativeHeight: Float?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(scale)
        out.writeFloat(positionX)
        out.writeFloat(positionY)
        out.writeFloat(rotation)
        out.writeInt(zIndex)
        // Each nullable size gets a 1 or 0 presence flag before its float, so a null writes one
        // int and a value writes two.
        relativeWidth?.let {
            out.writeInt(1)
            out.writeFloat(it)
        } ?: out.writeInt(0)
        relativeHeight?.let {
            out.writeInt(1)
            out.writeFloat(it)
        } ?: out.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<Placement> {
        override fun createFromParcel(parcel: Parcel): Placement = Placement(
            scale = parcel.readFloat(),
            positionX = parcel.readFloat(),
            positionY = parcel.readFloat(),
            rotation = parcel.readFloat(),
            zIndex = parcel.readInt(),
            relativeWidth = if (parcel.readInt() != 0) parcel.readFloat() else null,
            relativeHeight = if (parcel.readInt() != 0) parcel.readFloat() else null
        )

        override fun newArray(size: Int): Array<Placement?> = arrayOfNulls(size)
    }
}

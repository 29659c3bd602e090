/*
 * Holds a width and height pair that can be passed through a Parcel and converted to and from
 * android.util.Size. writeToParcel writes width before height, and CREATOR reads them back in that
 * same order.
 */
package tv.twitch.android.util

import android.os.Parcel
import android.os.Parcelable

data class Size(val width: Int, val height: Int) : Parcelable {

    constructor(size: android.util.Size) : this(size.width, size.height)

    // --- START BOILERPLATE PARCELABLE CODE ---
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(width)
        out.writeInt(height)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    /**
     * Example: 1920 by 1080 hashes to 1920*31+1080 = 60600; equal sizes always share a hash
     * because both fields feed it.
     */
    override fun hashCode(): Int = width * 31 + height

    fun toAndroidSize(): android.util.Size = android.util.Size(width, height)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Size> {
            override fun createFromParcel(parcel: Parcel) = Size(parcel.readInt(), parcel.readInt())
            override fun newArray(size: Int): Array<Size?> = arrayOfNulls(size)
        }
    }
}

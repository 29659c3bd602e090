/*
 * Mature tag holding a raw tagName; the trimmed form feeds displayName and the value tracked under
 * mature_tag_name.
 */
package tv.twitch.android.models.tags

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MatureTag(
        val tagName: String
) : Tag(tagName.trim()) {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MatureTag> {
            override fun createFromParcel(parcel: Parcel): MatureTag = MatureTag(parcel.readString())

            override fun newArray(size: Int): Array<MatureTag?> = arrayOfNulls(size)
        }
    }

    override val displayName: String
        get() = name

    override val trackingProperty: String
        get() = "mature_tag_name"

    override val trackingString: String
        get() = name

    override fun describeContents(): Int = 0

    /**
     * Only tagName is written, and createFromParcel reads that single string back; for " x " the
     * restored tag again shows "x".
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tagName)
    }
}

/*
 * Freeform tag whose shared name is the trimmed tagName, used for display and for tracking under
 * freeform_tag_name.
 */
package tv.twitch.android.models.tags

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FreeformTag(val tagName: String) : Tag(tagName.trim()) {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FreeformTag> {
            override fun createFromParcel(parcel: Parcel): FreeformTag = FreeformTag(parcel.readString())

            override fun newArray(size: Int): Array<FreeformTag?> = arrayOfNulls(size)
        }
    }

    override val displayName: String
        get() = name

    override val trackingProperty: String
        get() = "freeform_tag_name"

    override val trackingString: String
        get() = name

    override fun describeContents(): Int = 0

    /**
     * Parcels the raw tagName rather than name, so a restored tag keeps any surrounding spaces and
     * stays equal to the one written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tagName)
    }
}

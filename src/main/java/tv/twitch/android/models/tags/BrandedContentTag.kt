/*
 * Tag built from a free text name, which is trimmed for display and tracking while the raw text is
 * what gets parceled.
 */
package tv.twitch.android.models.tags

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BrandedContentTag(val tagName: String) : Tag(tagName.trim()) {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BrandedContentTag> {
            override fun createFromParcel(parcel: Parcel): BrandedContentTag = BrandedContentTag(parcel.readString())

            override fun newArray(size: Int): Array<BrandedContentTag?> = arrayOfNulls(size)
        }
    }

    override val displayName: String
        get() = name

    override val trackingProperty: String
        get() = "branded_content_tag_name"

    override val trackingString: String
        get() = name


    override fun describeContents(): Int = 0

    /**
     * Writes the untrimmed tagName, so createFromParcel rebuilds an equal instance; for "  ad "
     * both name and trackingString stay "ad" after the round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tagName)
    }
}

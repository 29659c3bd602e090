/*
 * Holds a thumbnail's blur reason, defaulting to NONE, and parcels it as the enum constant's name.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource

data class ThumbnailProperties(
    val blurReason: BlurReason = BlurReason.NONE
) : Parcelable {

    enum class BlurReason {
        NONE,
        SEXUAL_THEMES;

        /**
         * NONE yields an empty string resource; only SEXUAL_THEMES points at a real string.
         */
        fun getStringResource() = when (this) {
            NONE -> StringResource.fromEmpty()
            SEXUAL_THEMES -> StringResource.fromStringId(R.string.blur_reason_sexual_themes)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(blurReason.name)
    }

    companion object CREATOR : Parcelable.Creator<ThumbnailProperties> {
        /**
         * valueOf throws on an unknown name and !! throws on null, so renaming a constant breaks
         * parcels written under the old name.
         */
        override fun createFromParcel(parcel: Parcel) = ThumbnailProperties(
            blurReason = BlurReason.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<ThumbnailProperties>(size)
    }
}

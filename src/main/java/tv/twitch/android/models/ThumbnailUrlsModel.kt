/*
 * Holds up to five optional image URLs and moves them across Android parcels in one fixed field
 * order. The creator reads the strings back in the same order that writeToParcel writes them, so
 * the two sides must change together.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ThumbnailUrlsModel(
    var large: String? = null,
    var medium: String? = null,
    var small: String? = null,
    var tiny: String? = null,
    var template: String? = null
) : Parcelable {

    /**
     * Falls back to medium only when large is null, so an empty large string is still returned.
     * Small, tiny and template are never consulted.
     */
    val preferredPreviewImageUrl: String?
        get() = if (large != null) {
            large
        } else medium

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(large)
        dest.writeString(medium)
        dest.writeString(small)
        dest.writeString(tiny)
        dest.writeString(template)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThumbnailUrlsModel> = object : Parcelable.Creator<ThumbnailUrlsModel> {
            override fun createFromParcel(`in`: Parcel): ThumbnailUrlsModel {
                return ThumbnailUrlsModel(
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<ThumbnailUrlsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}

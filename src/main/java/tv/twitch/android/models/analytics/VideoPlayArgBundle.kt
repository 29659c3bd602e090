/*
 * Carries optional row and search identifiers through Android Parcels by hand-written Parcelable
 * code, and the companion CREATOR rebuilds an instance from a Parcel.
 */
package tv.twitch.android.models.analytics

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VideoPlayArgBundle(
    val rowName: String? = null,
    val searchSessionId: String? = null,
    val searchQueryId: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order createFromParcel reads them back; changing one order
     * without the other would put values into the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(rowName)
        out.writeString(searchSessionId)
        out.writeString(searchQueryId)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * unparcelling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoPlayArgBundle> {
            override fun createFromParcel(parcel: Parcel): VideoPlayArgBundle {
                return VideoPlayArgBundle(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VideoPlayArgBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}

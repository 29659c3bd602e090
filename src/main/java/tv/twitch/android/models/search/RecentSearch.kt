/*
 * Carries a recent search entry and its suggestion tracking data through Android parcels.
 * writeToParcel writes position, query, session id and then the tracking data, and
 * createFromParcel reads them back in that same order, so the two must change together.
 */
package tv.twitch.android.models.search

import android.os.Parcel
import android.os.Parcelable

data class RecentSearch(
    val position: Int,
    val query: String,
    val searchSessionId: String,
    val trackingInfo: SuggestionTrackingInfo,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(position)
        out.writeString(query)
        out.writeString(searchSessionId)
        trackingInfo.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<RecentSearch> {
        override fun createFromParcel(parcel: Parcel): RecentSearch {
            // Throws if either string is read back as null, because both fields are declared
            // non-null.
            return RecentSearch(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, SuggestionTrackingInfo.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<RecentSearch?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RecentSearch> = Creator()
    }
}

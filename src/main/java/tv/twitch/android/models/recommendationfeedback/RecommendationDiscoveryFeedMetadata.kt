/*
 * Carries a discovery feed item's dark theme override, screen name and tracking id between Android
 * components as a Parcelable. The companion CREATOR and writeToParcel must handle the same three
 * fields in the same order.
 */
package tv.twitch.android.models.recommendationfeedback

import android.os.Parcel
import android.os.Parcelable

data class RecommendationDiscoveryFeedMetadata(
    val darkThemeOverride: Boolean,
    val screenName: String,
    val itemTrackingId: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RecommendationDiscoveryFeedMetadata> {
        override fun createFromParcel(parcel: Parcel): RecommendationDiscoveryFeedMetadata {
            // Reads the fields in the order writeToParcel wrote them. The Boolean travels as an
            // Int, and any nonzero value reads as true.
            return RecommendationDiscoveryFeedMetadata(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RecommendationDiscoveryFeedMetadata?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (darkThemeOverride) 1 else 0)
        out.writeString(screenName)
        out.writeString(itemTrackingId)
    }
}

/*
 * Collaboration setting in pubsub updates, read by Gson from NO_COLLABS or ONLY_FAVORITES.
 */
package tv.twitch.android.shared.gueststar.pub.pubsub

import com.google.gson.annotations.SerializedName

enum class CollabStatus {
    @SerializedName("NO_COLLABS")
    NO_COLLABS,

    @SerializedName("ONLY_FAVORITES")
    ONLY_FAVORITES,
}

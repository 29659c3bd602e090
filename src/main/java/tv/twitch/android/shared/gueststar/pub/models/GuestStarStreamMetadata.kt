/*
 * Holds a stream's title and category, plus an optional broadcast id.
 */
package tv.twitch.android.shared.gueststar.pub.models

data class GuestStarStreamMetadata(
    val streamTitle: String,
    val streamCategory: String,
    val broadcastId: String?
)

/*
 * Describes the stream attached to a suggested channel: its id, view count, game and title.
 */
package tv.twitch.android.shared.recommendations.pub.model

data class SuggestedChannelContent(
    val streamId: String,
    val viewCount: Int,
    val gameId: String,
    val gameDisplayName: String,
    val streamTitle: String
)

/*
 * Recently streamed category for ShoutoutChannelModel; the box art URL may be null.
 */
package tv.twitch.android.shared.shoutouts.pub

data class ShoutoutStreamCategoryModel(
    val categoryId: String,
    val displayName: String,
    val boxArtUrl: String?
)

/*
 * The optional category sent with the eligibility query, where null means no category.
 */
package tv.twitch.android.shared.creator.broadcast.stream.key.pub.data

data class StreamKeyContext(
    val category: String?
)

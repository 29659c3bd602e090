/*
 * One page of feed items plus paging hints; the session and response ids are private and
 * unreadable from outside.
 */
package tv.twitch.android.shared.viewer.pub

data class DiscoveryFeedResponse(
    val items: List<FeedItem>,
    private val feedSessionId: String,
    private val responseId: String,
    val recommendedLimit: Int?,
    val fallbackCursor: String?,
    val hasNextPage: Boolean,
    val isEndOfContent: Boolean,
    val shouldNotDedupe: Boolean
)

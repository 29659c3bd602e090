package tv.twitch.android.shared.viewer.pub

import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.TimeUnit

import tv.twitch.android.core.fetchers.RefreshPolicy

/**
 * Contains state that needs to persist / be retained per feed session
 */
data class FeedSession(
    /**
     * Feed session ID, a random UUID by default.
     */
    val feedSessionId: String = UUID.randomUUID().toString(),

    /**
     * Id for the current focus session within this feed session, a random UUID by default.
     */
    var feedFocusId: String = UUID.randomUUID().toString(),

    /**
     * Refresh policy
     */
    val refreshPolicy: RefreshPolicy = RefreshPolicy(defaultRefreshPolicyMS),

    /**
     * Data for feed items
     */
    val feedItems: List<FeedItem> = emptyList(),

    /**
     * Whether we have more feed items to fetch
     */
    val hasMoreContent: Boolean = true,

    /**
     * The last cursor we've fetched
     */
    val cursor: String? = null,

    /**
     * The last fallback cursor
     */
    val fallbackCursor: String? = null,

    /**
     * The last recommendedLimit from the fetch query
     */
    val recommendedLimit: Int? = null,

    /**
     * The last saved position within the feed items when the feed is deconstructed
     */
    val savedPositionForReconstruction: Int? = null,

    /**
     * The last saved muted state when the feed is deconstructed
     */
    val savedIsMutedForReconstruction: Boolean? = null,

    /**
     * Number of times the user interacted with this feed session.
     */
    var interactionCount: Int = 0,

    /**
     * Ordered Set of the IDs that have been viewed in this feed session
     */
    val viewedFeedItemIds: Set<String> = LinkedHashSet(),
) {

    /**
     * A util to get the next feedItem model after the current one, returns null if none
     */
    fun getItemAfterId(itemId: String): FeedItem? {
        // The first match wins if ids repeat; an unknown id gives -1 and so null rather than item
        // 0.
        val index = feedItems.indexOfFirst { it.itemId == itemId }
        if (index != -1) {
            // getOrNull returns null for the last item instead of throwing, e.g. index 4 of 5
            // items asks for 5.
            return feedItems.getOrNull(index + 1)
        }
        return null
    }

    /**
     * Gets the item at the saved position, null if none
     */
    fun getItemAtSavedPosition(): FeedItem? {
        // A saved position past the end, for example after items were removed, yields null rather
        // than throwing.
        savedPositionForReconstruction?.let {
            return feedItems.getOrNull(it)
        }
        return null
    }

    /**
     * Returns the feedItem with the given id, null if not found.
     */
    fun getItemById(itemId: String): FeedItem? {
        // Linear scan that returns the first item with this id, or null when none matches.
        return feedItems.firstOrNull { it.itemId == itemId }
    }

    companion object {
        /**
         * 15 minutes, i.e. 900000 ms, passed to RefreshPolicy when no policy is supplied.
         */
        private val defaultRefreshPolicyMS = TimeUnit.MINUTES.toMillis(15)
    }
}

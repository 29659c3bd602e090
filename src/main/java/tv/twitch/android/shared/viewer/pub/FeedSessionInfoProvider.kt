package tv.twitch.android.shared.viewer.pub

import io.reactivex.Flowable

import tv.twitch.android.models.feed.FeedLocation

/**
 * Read side of per-location feed sessions; FeedSessionInfoUpdater is the write side.
 */
interface FeedSessionInfoProvider {

    /**
     * Gets the feed session id for the given feed type app session
     */
    fun feedSessionIdForFeedContentType(isAutoMobileFeed: FeedLocation): String

    /**
     * Gets the feed focus id for the given feed type.
     */
    fun feedFocusIdForFeedContentType(isAutoMobileFeed: FeedLocation): String

    /**
     * Get the current interaction count given the feed type
     */
    fun getFeedSessionInteractionCount(isAutoMobileFeed: FeedLocation): Int

    /**
     * Observe clips that have been viewed by our user
     */
    fun observeViewedClipsId(): Flowable<String>

    /**
     * Get existing feed session info or null
     */
    fun getExistingFeedSessionForFeedContentType(feedLocation: FeedLocation): FeedSession?
}

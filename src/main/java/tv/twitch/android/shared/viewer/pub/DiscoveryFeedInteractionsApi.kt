/*
 * Declares the tracking calls a discovery feed makes as items are seen and acted on: an impression
 * for any feed item, and watch, navigation, completion and paired follow, like and dislike events
 * for content items.
 */
package tv.twitch.android.shared.viewer.pub

import tv.twitch.android.models.RecommendationFeedbackType

interface DiscoveryFeedInteractionsApi {
    fun trackImpression(
        feedItem: FeedItem
    ): String
    /**
     * Watch progress carries both previous and current watched time, either possibly null, plus
     * item length and the highest percent watched; reason separates interval reports from exit
     * reports.
     */
    fun trackWatch(
        feedItem: FeedItem.ContentItem,
        url: String,
        previousWatchedTimeMs: Int?,
        reason: DiscoveryFeedWatchReason,
        currentWatchedTimeMs: Int?,
        itemLengthMs: Int?,
        maxWatchedPercent: Int,
    )
    fun trackNavigateToStream(
        feedItem: FeedItem.ContentItem
    )
    fun trackNavigateToChannel(
        feedItem: FeedItem.ContentItem
    )
    fun trackCompletion(
        feedItem: FeedItem.ContentItem
    )
    fun trackFollow(
        feedItem: FeedItem.ContentItem
    )
    fun trackUnfollow(
        feedItem: FeedItem.ContentItem
    )
    fun trackLike(
        feedItem: FeedItem.ContentItem
    )
    fun trackUnlike(
        feedItem: FeedItem.ContentItem
    )
    fun trackDislike(
        feedItem: FeedItem.ContentItem
    )
    fun trackUndislike(
        feedItem: FeedItem.ContentItem
    )
    /**
     * Also takes the kind of negative feedback chosen.
     */
    fun trackNotInterested(
        feedItem: FeedItem.ContentItem,
        reason: RecommendationFeedbackType
    )
}

/*
 * Pairs the content items directly before and after a feed position, either of which may be null.
 */
package tv.twitch.android.shared.in_feed_ads

import tv.twitch.android.shared.viewer.pub.FeedItem

data class AdjacentFeedItems(val before: FeedItem.ContentItem?, val after: FeedItem.ContentItem?)

/*
 * Minimal shape of one feed entry: event type, timestamp and filter category id.
 */
package tv.twitch.android.shared.activityfeed.pub.data

interface ActivityFeedItemModel {
    val type: ActivityFeedEventType
    val timestamp: Long
    val filterCategoryId: String
}

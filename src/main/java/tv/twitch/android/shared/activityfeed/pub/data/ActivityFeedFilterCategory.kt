/*
 * Filter category reduced to its string id; the legacy enum and V2 class implement it.
 */
package tv.twitch.android.shared.activityfeed.pub.data

interface ActivityFeedFilterCategory {
    val id: String
}

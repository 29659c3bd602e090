/*
 * One page of dashboard activities, with the nullable cursor returned alongside it.
 */
package tv.twitch.android.shared.activityfeed.pub.data

data class DashboardActivityFeedActivitiesResponse(
    val cursor: String?,
    val activities: List<ActivityFeedItemModel>
)

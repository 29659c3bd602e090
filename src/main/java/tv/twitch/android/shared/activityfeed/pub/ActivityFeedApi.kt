/*
 * Declares the channel-scoped calls behind the activity feed: overflow-menu details, filter
 * categories and dashboard activities, each returned as an RxJava Single that emits one value or
 * an error.
 */
package tv.twitch.android.shared.activityfeed.pub

import io.reactivex.Single
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedFilterCategory
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedOverflowMenuInfo
import tv.twitch.android.shared.activityfeed.pub.data.DashboardActivityFeedActivitiesResponse

interface ActivityFeedApi {
    fun getOverflowMenuInfo(channelId: String): Single<ActivityFeedOverflowMenuInfo>
    fun getActivityFeedFilterCategories(channelId: String): Single<List<ActivityFeedFilterCategory>>
    /**
     * The cursor passed in has the same nullable String type as
     * DashboardActivityFeedActivitiesResponse.cursor, so responses can be chained page by page.
     */
    fun getDashboardActivities(
        channelId: String,
        limit: Int,
        cursor: String?
    ): Single<DashboardActivityFeedActivitiesResponse>
}

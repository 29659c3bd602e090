/*
 * Events a feed row sends when the user clicks the overflow menu or the user name, each carrying
 * that row's user info.
 */
package tv.twitch.android.shared.activityfeed.ui

import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedUserInfo

sealed class ActivityFeedClickEvent {
    data class OverflowMenuClickedEvent(val userInfo: ActivityFeedUserInfo) : ActivityFeedClickEvent()
    data class UserNameClickedEvent(val userInfo: ActivityFeedUserInfo) : ActivityFeedClickEvent()
}

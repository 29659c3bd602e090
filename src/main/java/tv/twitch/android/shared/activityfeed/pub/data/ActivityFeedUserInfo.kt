/*
 * Identifies a feed user by numeric id, with optional user and display names.
 */
package tv.twitch.android.shared.activityfeed.pub.data

data class ActivityFeedUserInfo(
    val userId: Int,
    val userName: String?,
    val displayName: String?
)

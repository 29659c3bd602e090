/*
 * Filter category that pairs its id with a human-readable displayName.
 */
package tv.twitch.android.shared.activityfeed.pub.data

data class ActivityFeedV2FilterCategory(
    override val id: String,
    val displayName: String
) : ActivityFeedFilterCategory

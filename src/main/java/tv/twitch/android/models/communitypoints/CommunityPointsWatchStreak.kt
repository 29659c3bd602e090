/*
 * Holds a watch streak's length with its points value.
 */
package tv.twitch.android.models.communitypoints

data class CommunityPointsWatchStreak(
    val points: Int,
    val streakLength: Int
)

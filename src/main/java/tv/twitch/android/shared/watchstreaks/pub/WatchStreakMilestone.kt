package tv.twitch.android.shared.watchstreaks.pub

/**
 * Represents a watch streak milestone with all the metadata.
 */
data class WatchStreakMilestone(
    val viewerMilestone: ViewerMilestone,
    val watchStreakThreshold: Int,
    val watchStreakCopoBonus: Int
)

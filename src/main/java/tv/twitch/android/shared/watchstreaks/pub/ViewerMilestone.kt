package tv.twitch.android.shared.watchstreaks.pub

/**
 * Represents a viewer milestone with all the metadata.
 */
data class ViewerMilestone(
    val id: String,
    val channelId: String,
    val category: MilestoneCategory,
    val value: String,
    val achievementTimestampSeconds: Long?,
    val shareStatus: MilestoneShareStatus,
    val wasReset: Boolean
)

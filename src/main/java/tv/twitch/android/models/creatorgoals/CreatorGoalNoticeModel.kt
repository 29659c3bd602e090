/*
 * A goal notice, with no id or state and with contributions counted as whole Ints.
 */
package tv.twitch.android.models.creatorgoals

data class CreatorGoalNoticeModel(
    val contributionType: CreatorGoalContributionType,
    val currentContributions: Int,
    val targetContributions: Int,
    val description: String?
)

/*
 * Result of a goal contribution: Success holds the transaction id, goal and amount, while Error
 * holds one GoalContributionError.
 */
package tv.twitch.android.models.communitychallenges

import tv.twitch.android.models.communitypoints.Goal

sealed class GoalContributionResponse {
    data class Success(val transactionId: String, val goal: Goal, val amount: Int) : GoalContributionResponse()
    data class Error(val error: GoalContributionError) : GoalContributionResponse()
}

package tv.twitch.android.shared.community.points.pub

import io.reactivex.Single
import tv.twitch.android.models.communitychallenges.GoalContributionResponse
import tv.twitch.android.models.communitypoints.Goal

/**
 * API for accessing community goals information.
 */
interface GoalsApi {
    /** Gets the goals for the given channel */
    fun getGqlGoals(channelId: Int): Single<List<Goal>>

    /** Contributes to the community goal with the given channel id */
    fun contributeToGoal(channelId: Int, goal: Goal, actualContributedUnits: Int): Single<GoalContributionResponse>

    /** Loads the current user's contributions for goals with the given channel id */
    fun getGqlUserContributions(channelId: Int): Single<Map<String, Int>>
}

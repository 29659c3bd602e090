/*
 * Implements GoalsApi by turning each call into a GraphQL query or mutation for one channel's
 * community goals, run through GraphQlService as an RxJava Single. The raw response is then handed
 * to CommunityPointsParser to build the app model. The integer channel id is sent as a string. The
 * class holds no state of its own beyond the two injected services.
 */
package tv.twitch.android.shared.communitypoints.network

import io.reactivex.Single
import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.models.communitychallenges.GoalContributionResponse
import tv.twitch.android.models.communitypoints.Goal
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.community.points.pub.GoalsApi
import tv.twitch.gql.CommunityGoalMutation
import tv.twitch.gql.CommunityGoalQuery
import tv.twitch.gql.CommunityGoalUserContributionsQuery
import tv.twitch.gql.type.ContributeCommunityPointsCommunityGoalInput

class GoalsApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val communityPointsParser: CommunityPointsParser
) : GoalsApi {
    override fun contributeToGoal(channelId: Int, goal: Goal, contributionPointsAmount: Int): Single<GoalContributionResponse> {
        // A new random id is made for each contribution and passed both in the mutation input and
        // to the parser, so the parsed response carries the same id that was sent.
        val transactionId = UUID.randomUUID().toString()
        val inputData = ContributeCommunityPointsCommunityGoalInput(
            contributionPointsAmount,
            channelId.toString(),
            goal.id,
            transactionId
        )
        // The parser also gets the requested amount and the goal, so the response can be built
        // from what was asked for and not only from the returned data.
        return graphQlService.singleForMutation(CommunityGoalMutation(inputData), { data ->
            communityPointsParser.parseGoalContributionResponse(data, transactionId, contributionPointsAmount, goal)
        })
    }

    override fun getGqlGoals(channelId: Int): Single<List<Goal>> {
        return graphQlService.singleForQuery(
            CommunityGoalQuery(channelId.toString()),
            communityPointsParser::parseCommunityGoals
        )
    }

    override fun getGqlUserContributions(channelId: Int): Single<Map<String, Int>> {
        return graphQlService.singleForQuery(
            CommunityGoalUserContributionsQuery(channelId.toString()),
            communityPointsParser::parseCommunityGoalUserContributions,
            true
        )
    }
}

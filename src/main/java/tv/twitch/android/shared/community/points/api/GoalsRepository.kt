/*
 * Provides goal data for a channel. It combines GraphQL reads and contributions through GoalsApi
 * with live pubsub streams from PubSubController. The channel stream keeps only goal messages and
 * turns each into a GoalUpdateEvent, using GoalPubSubParser to build the Goal. The user stream
 * keeps only contribution messages. Every other message on either topic is dropped.
 */
package tv.twitch.android.shared.community.points.api

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.models.communitychallenges.GoalContributionResponse
import tv.twitch.android.models.communitypoints.CommunityPointsUserResponse
import tv.twitch.android.models.communitypoints.Goal
import tv.twitch.android.shared.community.points.models.CommunityPointsChannelResponse
import tv.twitch.android.shared.community.points.pub.GoalsApi

class GoalsRepository @Inject constructor(
    private val goalsApi: GoalsApi,
    private val pubSubController: PubSubController,
    private val goalPubSubParser: GoalPubSubParser
) {

    /**
     * Delegates directly to GoalsApi, with no local validation of the amount.
     */
    fun contributeToGoal(
        channelId: Int,
        goal: Goal,
        amount: Int
    ): Single<GoalContributionResponse> = goalsApi.contributeToGoal(channelId, goal, amount)

    /**
     * Subscribes to the channel's community points topic. flatMapMaybe emits a parsed Goal for the
     * four goal message kinds and completes empty for the rest, so reward or settings messages
     * never reach subscribers. Contribution messages read their goal from contribution.goal rather
     * than container.goal.
     */
    fun getGoalPubSubEvents(channelId: Int): Flowable<GoalUpdateEvent> =
        pubSubController.subscribeToTopic(
            PubSubTopic.COMMUNITY_POINTS_CHANNEL.forChannelId(channelId),
            CommunityPointsChannelResponse::class.java
        ).flatMapMaybe { pubSubEvent ->
            when (pubSubEvent) {
                is CommunityPointsChannelResponse.GoalDeletedType -> Maybe.just(GoalUpdateEvent.GoalDeleted(goalPubSubParser.parseGoalPubSub(pubSubEvent.container.goal)))
                is CommunityPointsChannelResponse.GoalUpdatedType -> Maybe.just(GoalUpdateEvent.GoalUpdated(goalPubSubParser.parseGoalPubSub(pubSubEvent.container.goal)))
                is CommunityPointsChannelResponse.GoalCreatedType -> Maybe.just(GoalUpdateEvent.GoalCreated(goalPubSubParser.parseGoalPubSub(pubSubEvent.container.goal)))
                is CommunityPointsChannelResponse.GoalContributionType -> Maybe.just(GoalUpdateEvent.GoalContribution(goalPubSubParser.parseGoalPubSub(pubSubEvent.container.contribution.goal)))
                else -> Maybe.empty()
            }
        }

    /**
     * Subscribes to the user's topic and emits only goal contributions, pairing the goal id with
     * the user's stream contribution total.
     */
    fun getGoalUserPubSubEvents(
        userId: Int
    ): Flowable<UserContributionEvent> = pubSubController.subscribeToTopic(
        PubSubTopic.COMMUNITY_POINTS_USER.forUserId(userId),
        CommunityPointsUserResponse::class.java
    ).flatMapMaybe { pubSubEvent ->
        when (pubSubEvent) {
            is CommunityPointsUserResponse.GoalContributionType -> Maybe.just(
                UserContributionEvent(
                    goalId = pubSubEvent.container.contribution.goal.id,
                    userPointsContributedThisStream = pubSubEvent.container.contribution.streamContribution
                )
            )
            else -> Maybe.empty()
        }
    }

    fun getGqlGoals(channelId: Int): Single<List<Goal>> = goalsApi.getGqlGoals(channelId)

    fun getGqlUserContributions(channelId: Int): Single<Map<String, Int>> = goalsApi.getGqlUserContributions(channelId)

    /**
     * Lets a consumer read the goal without branching, and the subclass records which channel
     * message produced it.
     */
    sealed class GoalUpdateEvent {
        abstract val goal: Goal

        // Even a deletion carries the full parsed Goal, not just its id.
        data class GoalDeleted(override val goal: Goal) : GoalUpdateEvent()
        data class GoalUpdated(override val goal: Goal) : GoalUpdateEvent()
        data class GoalCreated(override val goal: Goal) : GoalUpdateEvent()
        data class GoalContribution(override val goal: Goal) : GoalUpdateEvent()
    }

    /**
     * userPointsContributedThisStream is copied from the message's streamContribution field.
     */
    data class UserContributionEvent(val goalId: String, val userPointsContributedThisStream: Int)
}

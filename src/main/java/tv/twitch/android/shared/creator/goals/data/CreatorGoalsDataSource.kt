/*
 * Supplies a channel's live creator-goal events by taking the pub-sub client's updates and passing
 * on only those whose goal counts subscriptions. The channel id is converted to a string for the
 * client, and each event's contribution type string is parsed before the filter checks it.
 */
package tv.twitch.android.shared.creator.goals.data

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.models.creatorgoals.CreatorGoalContributionType
import tv.twitch.android.shared.api.pub.creatorgoals.CreatorGoalsApi
import tv.twitch.android.shared.creator.goals.pubsub.CreatorGoalPubSubEvent
import tv.twitch.android.shared.creator.goals.pubsub.CreatorGoalsPubSubClient

class CreatorGoalsDataSource @Inject constructor(
    private val creatorGoalsApi: CreatorGoalsApi,
    private val creatorGoalsPubSubClient: CreatorGoalsPubSubClient,
) : ICreatorGoalsDataSource {

    /**
     * Null, and any type outside these four subscription kinds, returns false, so those events are
     * dropped.
     */
    private fun isSubGoal(type: CreatorGoalContributionType?) =
        when (type) {
            CreatorGoalContributionType.SUB_POINTS,
            CreatorGoalContributionType.NEW_SUB_POINTS,
            CreatorGoalContributionType.SUBS,
            CreatorGoalContributionType.NEW_SUBS -> true
            else -> false
        }

    override fun creatorSubscriptionGoalsPubSubEventObserver(channelId: Int): Flowable<CreatorGoalPubSubEvent> =
        creatorGoalsPubSubClient.creatorGoalsUpdates(channelId.toString())
            .filter { isSubGoal(CreatorGoalContributionType.safeValueOf(it.data.goal.contributionType)) }
}

/*
 * Declares the one per-channel stream of subscription-goal events that both the live and debug
 * sources provide.
 */
package tv.twitch.android.shared.creator.goals.data

import io.reactivex.Flowable

import tv.twitch.android.shared.creator.goals.pubsub.CreatorGoalPubSubEvent

interface ICreatorGoalsDataSource {
    fun creatorSubscriptionGoalsPubSubEventObserver(channelId: Int): Flowable<CreatorGoalPubSubEvent>
}

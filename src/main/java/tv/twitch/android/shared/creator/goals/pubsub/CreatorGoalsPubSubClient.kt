/*
 * Opens a stream of creator goal events for one channel. The topic is built from the channel ID,
 * and the controller is asked to parse each message as a CreatorGoalPubSubEvent.
 */
package tv.twitch.android.shared.creator.goals.pubsub

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic

class CreatorGoalsPubSubClient @Inject constructor(
    private val pubSubController: PubSubController) {

    fun creatorGoalsUpdates(channelId: String): Flowable<CreatorGoalPubSubEvent> {
        return pubSubController.subscribeToTopic(PubSubTopic.CREATOR_GOALS_EVENTS.forChannelId(channelId),
            CreatorGoalPubSubEvent::class.java)
    }
}

/*
 * Subscribes to the follow-events PubSub topic for the signed-in user and turns each raw event
 * into a ChannelFollowPubSubEvent carrying the channel id and a followed flag.
 */
package tv.twitch.android.shared.follow.button

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.core.user.TwitchAccountManager

class FollowPubSubClient @Inject constructor(
    private val twitchAccountManager: TwitchAccountManager,
    private val pubSubController: PubSubController
) {
    /**
     * The user id is read once, when this method is called. Any event type other than
     * "user-followed" maps to followed = false.
     */
    fun getFollowPubSubEvents(): Flowable<ChannelFollowPubSubEvent> {
        return pubSubController
            .subscribeToTopic(PubSubTopic.FOLLOW_EVENTS.forUserId(twitchAccountManager.getUserId()), FollowEventsPubSubModel::class.java)
            .map { event ->
                ChannelFollowPubSubEvent(event.channelId, event.type == "user-followed")
            }
    }

    companion object
}

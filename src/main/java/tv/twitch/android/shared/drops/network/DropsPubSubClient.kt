/*
 * Opens PubSub subscriptions for drop events, one keyed by channel and one keyed by the signed-in
 * user. Each stream comes from the controller, which is given the model class that incoming
 * messages are parsed into.
 */
package tv.twitch.android.shared.drops.network

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.drops.model.DropInstanceAvailable
import tv.twitch.android.shared.drops.model.DropsClaimPubSubResponse

/**
 * Client which handles opening PubSub connections for user / channel drop updates.
 */
class DropsPubSubClient @Inject constructor(
    private val pubSubController: PubSubController,
    private val twitchAccountManager: TwitchAccountManager
) {

    /**
     * The topic is derived from the channel id, and messages on it are parsed as
     * DropInstanceAvailable.
     */
    fun subscribeToChannel(channelId: Int): Flowable<DropInstanceAvailable> {
        return pubSubController.subscribeToTopic(
            PubSubTopic.CHANNEL_DROP_EVENTS.forChannelId(channelId),
            DropInstanceAvailable::class.java
        )
    }

    fun subscribeToUser(): Flowable<DropsClaimPubSubResponse> {
        // The user topic needs the signed-in user's id, so this branch is taken only while logged
        // in.
        return if (twitchAccountManager.isLoggedIn) {
            pubSubController.subscribeToTopic(
                PubSubTopic.USER_DROP_EVENTS.forUserId(twitchAccountManager.getUserId()),
                DropsClaimPubSubResponse::class.java
            )
        } else {
            // A signed-out session gets a stream that completes at once without emitting, so
            // subscribers need no separate logged-out handling.
            Flowable.empty()
        }
    }
}

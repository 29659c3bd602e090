package tv.twitch.android.shared.bits.pubsub

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.core.user.TwitchAccountManager

/**
 * The signed-in user's bits balance as the server pushes it (after a purchase or a cheer).
 */
class BitsPubSubClient @Inject constructor(
    private val twitchAccountManager: TwitchAccountManager,
    private val pubSubController: PubSubController
) {
    /**
     * The topic is bound to the user id read when this is called; other message types on the
     * topic are skipped.
     */
    fun bitsBalanceUpdates(): Flowable<BitsUserBalanceUpdateResponse.BitsBalanceUpdate> {
        return pubSubController.subscribeToTopic(
            PubSubTopic.USER_BITS_UPDATES.forUserId(twitchAccountManager.userId),
            BitsUserBalanceUpdateResponse::class.java
        )
            .ofType(BitsUserBalanceUpdateResponse.BitsBalanceUpdateEvent::class.java)
            .map { it.data }
    }
}

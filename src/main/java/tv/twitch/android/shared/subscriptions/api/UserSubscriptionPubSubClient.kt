/*
 * Subscribes to the user-subscription pubsub topic of the signed-in user and turns its messages
 * into SubscriptionUpdatePubsubEvent objects.
 */
package tv.twitch.android.shared.subscriptions.api

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.subscriptions.pub.api.IUserSubscriptionPubSubClient
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionUpdatePubsubEvent

class UserSubscriptionPubSubClient @Inject constructor(
    private val twitchAccountManager: TwitchAccountManager,
    private val pubSubController: PubSubController
) : IUserSubscriptionPubSubClient {

    /**
     * The user id is read once, when this is called, so the returned Flowable keeps following that
     * user even if the account changes later.
     */
    override fun getUserSubscriptionEvents(): Flowable<SubscriptionUpdatePubsubEvent> {
        return pubSubController.subscribeToTopic(
            PubSubTopic.USER_SUBSCRIBE_EVENTS.forUserId(twitchAccountManager.userId), SubscriptionUpdatePubsubEvent::class.java
        )
    }
}

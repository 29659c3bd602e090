package tv.twitch.android.shared.subscriptions.pub.api

import io.reactivex.Flowable
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionUpdatePubsubEvent

/**
 * The signed-in user's subscription updates, pushed over pubsub.
 */
interface IUserSubscriptionPubSubClient {
    fun getUserSubscriptionEvents(): Flowable<SubscriptionUpdatePubsubEvent>
}

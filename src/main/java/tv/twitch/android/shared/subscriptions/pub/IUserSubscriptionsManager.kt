package tv.twitch.android.shared.subscriptions.pub

import io.reactivex.Flowable
import io.reactivex.Single
import tv.twitch.android.models.subscriptions.SubscriptionStatusModel

/**
 * The signed-in user's subscription state per channel; a forced refresh skips the product cache.
 */
interface IUserSubscriptionsManager {
    fun getSubscriptionStatus(channelId: Int, forceRefresh: Boolean = false): Single<SubscriptionStatusModel>

    fun isSubscribed(channelId: Int, forceRefresh: Boolean = false): Single<Boolean>

    /**
     * Drops what is known about the previous user.
     */
    fun logout()

    fun observeSubscriptionStatusChanges(): Flowable<SubscriptionStatusModel>
}

/*
 * Declares the subscription backend calls as Rx Singles, each emitting one response or an error;
 * ids are strings for some calls and ints for others.
 */
package tv.twitch.android.shared.subscriptions.pub

import io.reactivex.Single
import tv.twitch.android.shared.subscriptions.pub.models.SpendPrimeSubscriptionCreditResponse
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionCancelResponse
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse
import tv.twitch.android.shared.subscriptions.pub.models.UnacknowledgedSubscriptionsResponse

/**
 * The backend's subscription calls: products, Prime credit, cancel and acknowledgement.
 */
interface SubscriptionApi {
    /**
     * Both the signed-in user's id and the channel id are passed as strings here.
     */
    fun spendPrimeSubscriptionCredit(loggedInUserId: String, channelId: String): Single<SpendPrimeSubscriptionCreditResponse>

    fun getSubscriptionProducts(channelId: Int): Single<SubscriptionProductsResponse>

    fun cancelSubscription(loggedInUserId: String, subscriptionId: String): Single<SubscriptionCancelResponse>

    /**
     * The product platform is passed as a plain string, not a typed value.
     */
    fun getUnacknowledgedSubscriptions(userId: Int, subscriptionProductPlatformStr: String): Single<UnacknowledgedSubscriptionsResponse>

    /**
     * Emits Unit on success, so a caller learns only that the call completed or failed.
     */
    fun acknowledgeSubscription(subscriptionId: String): Single<Unit>
}

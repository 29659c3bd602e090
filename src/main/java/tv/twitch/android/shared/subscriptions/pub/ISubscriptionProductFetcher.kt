package tv.twitch.android.shared.subscriptions.pub

import io.reactivex.Single
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse

/**
 * Loads a channel's subscription products; a forced refresh skips the cached response.
 */
interface ISubscriptionProductFetcher {
    fun fetchSubscriptionProducts(channelId: Int, forceRefresh: Boolean = false): Single<SubscriptionProductsResponse>
}

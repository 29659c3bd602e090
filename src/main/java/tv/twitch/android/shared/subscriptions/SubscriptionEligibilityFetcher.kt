/*
 * Reports whether a channel can be subscribed to: it fetches the channel's subscription products
 * and maps them through SubscriptionEligibilityUtil's check into a Single of Boolean.
 */
package tv.twitch.android.shared.subscriptions

import io.reactivex.Single

import javax.inject.Inject

import tv.twitch.android.shared.subscriptions.pub.ISubscriptionEligibilityFetcher

class SubscriptionEligibilityFetcher @Inject constructor(
    private val subscriptionProductFetcher: SubscriptionProductFetcher,
    private val eligibilityUtil: SubscriptionEligibilityUtil
) : ISubscriptionEligibilityFetcher {

    /**
     * The map step runs only when the fetch succeeds, so any fetch error reaches subscribers
     * unchanged.
     */
    override fun isEligibleForSubscription(channelId: Int): Single<Boolean> =
        subscriptionProductFetcher
            .fetchSubscriptionProducts(channelId = channelId)
            .map { eligibilityUtil.isChannelEligibleForSubscription(it) }
}

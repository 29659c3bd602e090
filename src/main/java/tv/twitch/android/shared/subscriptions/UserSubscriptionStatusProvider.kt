/*
 * Turns the channel of the current stream into a subscription status for the viewing user. Channel
 * ids come from the stream model provider with repeats dropped. For each channel, a stream of
 * status-change signals starts a new product fetch each time it emits. Each fetch response is then
 * mapped to a status. A new channel or a new change cancels any fetch still in flight, and when
 * purchasing is unavailable a single DISABLED is emitted instead.
 */
package tv.twitch.android.shared.subscriptions

import androidx.annotation.VisibleForTesting
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse
import tv.twitch.android.util.async

class UserSubscriptionStatusProvider @Inject constructor(
    private val userSubscriptionsManager: UserSubscriptionsManager,
    internal val subscriptionProductFetcher: SubscriptionProductFetcher,
    private val eligibilityUtil: SubscriptionEligibilityUtil,
    private val streamModelProvider: DataProvider<StreamModel>
) : DataProvider<UserSubscriptionStatus> {

    override fun dataObserver(): Flowable<UserSubscriptionStatus> {
        // Availability is checked once, when dataObserver is called, not again on later emissions.
        return if (userSubscriptionsManager.isSubscriptionPurchasingAvailable()) {
            getChannelIdFlowable()
                .switchMap { channelId ->
                    getChannelSubscriptionStatusChangeFlowable(channelId).switchMap {
                        subscriptionProductFetcher
                            .fetchSubscriptionProducts(channelId)
                            .map { productsResponse -> toUserSubscriptionStatus(productsResponse) }
                            .onErrorReturnItem(UserSubscriptionStatus.DISABLED)
                            .async()
                            .toFlowable()
                    }
                }
        } else {
            Flowable.just(UserSubscriptionStatus.DISABLED)
        }
    }

    private fun getChannelIdFlowable(): Flowable<Int> {
        return streamModelProvider
            .dataObserver()
            .map { channel -> channel.channelId }
            .distinctUntilChanged()
    }

    private fun getChannelSubscriptionStatusChangeFlowable(channelId: Int): Flowable<Boolean> {
        return userSubscriptionsManager.observeSubscriptionStatusChanges()
            .filter { it.channelId == channelId }
            .map { true }
            .startWith(true) // Initial
    }

    @VisibleForTesting
    fun toUserSubscriptionStatus(response: SubscriptionProductsResponse) =
        when (response) {
            is SubscriptionProductsResponse.Error -> {
                UserSubscriptionStatus.DISABLED
            }
            is SubscriptionProductsResponse.Success -> {
                val isChannelEligibleForSubscription = eligibilityUtil.isChannelEligibleForSubscription(response)
                val isChannelEligibleForGiftPurchase = eligibilityUtil.isChannelEligibleForCommunityGiftPurchase(response)
                // Order matters here. A subscribed user who can buy gifts gets GIFTING_ENABLED. A
                // subscribed user who cannot buy gifts gets SUBSCRIBED, whatever their
                // subscription eligibility. Only a user who is not subscribed can get DISABLED for
                // being ineligible.
                when {
                    response.isSubscribed && isChannelEligibleForGiftPurchase -> UserSubscriptionStatus.GIFTING_ENABLED
                    response.isSubscribed -> UserSubscriptionStatus.SUBSCRIBED
                    !isChannelEligibleForSubscription -> UserSubscriptionStatus.DISABLED
                    else -> UserSubscriptionStatus.NOT_SUBSCRIBED
                }
            }
        }
}

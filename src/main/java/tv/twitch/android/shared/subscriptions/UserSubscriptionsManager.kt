/*
 * Tracks the signed-in user's channel subscription status and how many subscriptions they bought
 * recently, as a singleton presenter. Status lookups go through the product fetcher, and any
 * failure becomes a not-subscribed model. While the presenter is active, each pubsub subscription
 * event triggers a forced re-fetch, and the result is pushed to anyone observing status changes.
 * The 30-day subscription count is kept in an atomic cache stamped with its request time. Going
 * inactive or logging out clears both the product cache and the count cache.
 */
package tv.twitch.android.shared.subscriptions

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.subscriptions.SubscriptionStatusModel
import tv.twitch.android.models.subscriptions.UserSubscriptionCountCacheModel
import tv.twitch.android.shared.subscriptions.api.UserSubscriptionPubSubClient
import tv.twitch.android.shared.subscriptions.pub.IUserSubscriptionsManager
import tv.twitch.android.shared.subscriptions.pub.api.IPaymentTransactionCountApi
import tv.twitch.android.shared.subscriptions.pub.models.PaymentTransactionType
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse
import tv.twitch.android.shared.subscriptions.purchasers.GooglePlaySubscriptionPurchaser
import tv.twitch.android.shared.subscriptions.purchasers.PrimeSubscriptionPurchaser
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.LoggerUtil
import tv.twitch.android.util.Optional
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

@Singleton
class UserSubscriptionsManager @Inject constructor(
    googlePlaySubscriptionPurchaser: GooglePlaySubscriptionPurchaser,
    primeSubscriptionPurchaser: PrimeSubscriptionPurchaser,
    private val subscriptionProductFetcher: SubscriptionProductFetcher,
    private val subscribePubSubClient: UserSubscriptionPubSubClient,
    private val paymentTransactionApi: IPaymentTransactionCountApi,
    private val coreDateUtil: CoreDateUtil
) : BasePresenter(), IUserSubscriptionsManager {

    /**
     * isSubscriptionPurchasingAvailable checks these two purchasers in this order and stops at the
     * first available one.
     */
    private val subscriptionPurchasers = listOf(googlePlaySubscriptionPurchaser, primeSubscriptionPurchaser)
    /**
     * Values assigned here are disposed when the presenter goes inactive, so onActive must build a
     * new pubsub subscription each time.
     */
    private var pubsubDisposable by AutoDisposeProperty(DisposeOn.INACTIVE)
    private val subscriptionSubject = EventDispatcher<SubscriptionStatusModel>()
    /**
     * Holds null until the first successful count request, and again after reset.
     */
    private val cachedSubscriptionCount = AtomicReference<UserSubscriptionCountCacheModel>()

    private fun fetchSubscriptionStatus(
        channelId: Int,
        forceRefresh: Boolean
    ): Single<SubscriptionStatusModel> {
        return subscriptionProductFetcher
            .fetchSubscriptionProducts(channelId, forceRefresh)
            .map { response -> parseSubscriptionProductsResponseToStatus(channelId, response) }
            .onErrorReturnItem(SubscriptionStatusModel(channelId, false, false, 0))
    }

    private fun notifySubscriptionListeners(subscriptionStatusModel: SubscriptionStatusModel) {
        subscriptionSubject.pushEvent(subscriptionStatusModel)
    }

    private fun parseSubscriptionProductsResponseToStatus(
        channelId: Int,
        subscriptionProductsResponse: SubscriptionProductsResponse
    ): SubscriptionStatusModel {
        return when (subscriptionProductsResponse) {
            is SubscriptionProductsResponse.Error -> SubscriptionStatusModel(channelId, false, false, 0)
            is SubscriptionProductsResponse.Success -> {
                SubscriptionStatusModel(
                    channelId,
                    subscriptionProductsResponse.isSubscribed,
                    subscriptionProductsResponse.isAdFree,
                    subscriptionProductsResponse.cumulativeTenureMonths
                )
            }
        }
    }

    override fun getSubscriptionStatus(
        channelId: Int,
        forceRefresh: Boolean
    ): Single<SubscriptionStatusModel> {
        return fetchSubscriptionStatus(channelId, forceRefresh)
    }

    fun getUserSubscriptionCountInLast30Days(
        cacheValidForMillis: Long?
    ): Single<Optional<Int>> {
        val now = coreDateUtil.getCurrentTimeInMillis()
        val cachedCount = cachedSubscriptionCount.get()
        // A cache hit needs both a cached value and a validity window. For example, a count cached
        // at 1000 ms is reused at 61000 ms when the window is 60000, because 60000 <= 60000. A
        // null window always goes to the network.
        if (cachedCount != null && cacheValidForMillis != null && (now - cachedCount.lastRequestTimestampMillis) <= cacheValidForMillis) {
            return Single.just(Optional.of(cachedCount.numberOfSubscriptionsInLast30Days))
        } else {
            // The window start comes from the device calendar, while the cache age is measured
            // with coreDateUtil's clock.
            val thirtyDaysAgo = Calendar.getInstance().apply {
                this.add(Calendar.DATE, -30)
            }.timeInMillis

            return paymentTransactionApi
                .getCurrentUserPaymentTransactionCount(
                    startTimeMillis = thirtyDaysAgo,
                    transactionType = PaymentTransactionType.SUBSCRIPTIONS
                ).async()
                .doOnSuccess {
                    // Only a present count is cached. It is stamped with the time taken before the
                    // request was sent, and an empty result leaves the earlier cache in place.
                    it.ifPresent { count ->
                        cachedSubscriptionCount.set(
                            UserSubscriptionCountCacheModel(
                                numberOfSubscriptionsInLast30Days = count,
                                lastRequestTimestampMillis = now
                            )
                        )
                    }
                }.onErrorReturn {
                    // A network error becomes an empty Optional and leaves the cache untouched.
                    Optional.empty()
                }
        }
    }

    override fun isSubscribed(
        channelId: Int,
        forceRefresh: Boolean
    ): Single<Boolean> = getSubscriptionStatus(channelId, forceRefresh).map { it.isSubscribed }

    fun isSubscriptionPurchasingAvailable(): Boolean {
        // True when at least one purchaser reports itself available. Any other purchaser type
        // counts as unavailable.
        return subscriptionPurchasers.any {
            when (it) {
                is GooglePlaySubscriptionPurchaser -> it.isAvailable()
                is PrimeSubscriptionPurchaser -> it.isAvailable
                else -> false
            }
        }
    }

    override fun logout() {
        // Disposing here stops pubsub events at logout, without waiting for the presenter to go
        // inactive.
        pubsubDisposable?.dispose()
        reset()
    }

    override fun observeSubscriptionStatusChanges(): Flowable<SubscriptionStatusModel> {
        return subscriptionSubject.eventObserver()
    }

    override fun onActive() {
        super.onActive()

        pubsubDisposable = subscribePubSubClient.getUserSubscriptionEvents()
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMapSingle { pubsubEvent ->
                try {
                    // Forcing a refresh skips the fetcher's cache, so the pushed status reflects
                    // the change the event announced.
                    fetchSubscriptionStatus(pubsubEvent.channelId.toInt(), true)
                } catch (e: NumberFormatException) {
                    LoggerUtil.e("Channel ID is not an integer", e)
                    // A malformed channel ID makes this event emit nothing and never complete.
                    // Other events keep flowing through flatMapSingle.
                    Single.never()
                }
            }.async()
            .safeSubscribe { notifySubscriptionListeners(it) }
    }

    override fun onInactive() {
        super.onInactive()
        // Clearing caches here makes the next status or count request after reactivation hit the
        // network.
        reset()
    }

    /**
     * The fresh status reaches callers only through observeSubscriptionStatusChanges. The returned
     * Disposable lets the caller cancel the request.
     */
    fun refreshSubscriptionStatus(channelId: Int): Disposable {
        return fetchSubscriptionStatus(channelId, true)
            .async()
            .safeSubscribe { notifySubscriptionListeners(it) }
    }

    fun reset() {
        subscriptionProductFetcher.clearSubProductsCache()
        // Clearing the count forces the next getUserSubscriptionCountInLast30Days call to query
        // the API, whatever validity window it passes.
        cachedSubscriptionCount.set(null)
    }
}

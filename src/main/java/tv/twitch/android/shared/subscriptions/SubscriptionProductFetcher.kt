/*
 * Fetches a channel's subscription products, caches the pending request per channel, and turns
 * each product into a view model priced with Google Play SKU data. The channel-id overload of
 * fetchSubscriptionProducts checks login, then reuses or replaces a cached Single. The purchaser
 * overload flatMaps that result, checks eligibility and calls mergeProductWithPrice for every
 * product. mergeProductWithPrice drops Prime offers, prices the rest from SKU data and picks one
 * offer per 1, 3 and 6 month interval. Cache access is synchronized on the LruCache, and the TTL
 * is fixed once per instance.
 */
package tv.twitch.android.shared.subscriptions

import android.util.LruCache

import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.random.Random

import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.commerce.Interval
import tv.twitch.android.models.commerce.Price
import tv.twitch.android.models.commerce.SkuData
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.shared.subscriptions.models.SubscriptionProductViewModel
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionProductFetcher
import tv.twitch.android.shared.subscriptions.pub.SubscriptionApi
import tv.twitch.android.shared.subscriptions.pub.SubscriptionErrorType
import tv.twitch.android.shared.subscriptions.pub.SubscriptionGiftApi
import tv.twitch.android.shared.subscriptions.pub.models.GoogleOfferModel
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse
import tv.twitch.android.shared.subscriptions.pub.models.OfferWithPriceComparator
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftSubInfo
import tv.twitch.android.shared.subscriptions.pub.models.isPrimeOffer
import tv.twitch.android.shared.subscriptions.purchasers.GooglePlaySubscriptionPurchaser
import tv.twitch.android.util.CurrentTimeMillisProvider
import tv.twitch.android.util.LRUCacheFactory
import tv.twitch.android.util.onSuccessCache

@Singleton
class SubscriptionProductFetcher @Inject constructor(private val subscriptionApi: SubscriptionApi, private val giftApi: SubscriptionGiftApi, private val eligibilityUtil: SubscriptionEligibilityUtil, private val twitchAccountManager: TwitchAccountManager, private val currentTimeProvider: CurrentTimeMillisProvider, private val experimentHelper: ExperimentHelperImpl, lruCacheFactory: LRUCacheFactory) : ISubscriptionProductFetcher {
    /**
     * time is when the request was created and cached, not when it finished, so staleness is
     * measured from creation.
     */
    data class CacheResponse(val time: Long, val single: Single<SubscriptionProductsResponse>)

    sealed class SubscriptionProductViewModelResponse {
        data class Error(val errorType: SubscriptionErrorType) : SubscriptionProductViewModelResponse()
        data class Success(val products: List<SubscriptionProductViewModel>) : SubscriptionProductViewModelResponse()
    }

    /**
     * Holds entries for at most five channel ids, evicting the least recently used; every access
     * happens inside synchronized(subProductsCache).
     */
    private val subProductsCache: LruCache<Int, CacheResponse> = lruCacheFactory.createLRUCache(5)
    /**
     * Assigned once in init, so every cache entry of this instance uses the same TTL.
     */
    private val subProductResponseTtlInMillis: Long
    private fun currentTimeMillis(): Long {
        return currentTimeProvider.currentTimeMillis()
    }

    private fun getDisplayOffers(offers: List<GoogleOfferModel<Offer.Subscription>>, multiMonthEnabled: Boolean): Map<String, GoogleOfferModel<Offer.Subscription>?> {
        // All three keys are always present; the one-month entry is always computed, while three
        // and six months map to null when multiMonthEnabled is false.
        return mapOf("one_month_offer" to getPrioritizedOffer(true, offers, 1), "three_months_offer" to getPrioritizedOffer(multiMonthEnabled, offers, 3), "six_months_offer" to getPrioritizedOffer(multiMonthEnabled, offers, 6))
    }

    private fun getPrimeSubscriptionOffer(model: SubscriptionProductModel): Offer.Subscription? {
        return model.offers.firstOrNull { it.isPrimeOffer() }
    }

    private fun getPrioritizedOffer(enabled: Boolean, offers: List<GoogleOfferModel<Offer.Subscription>>, months: Int): GoogleOfferModel<Offer.Subscription>? {
        if (enabled) {
            // Only exact interval matches count, e.g. Interval(3, MONTH) fills three_months_offer
            // but never the one- or six-month slot; ties are broken by OfferWithPriceComparator
            // order.
            return offers.filter { it.interval == Interval(months, Interval.IntervalUnit.MONTH) }.sortedWith(OfferWithPriceComparator).firstOrNull()
        }
        return null
    }

    private fun getSubscriptionViewModel(model: SubscriptionProductModel, offers: List<GoogleOfferModel<Offer.Subscription>>, multiMonthEnabled: Boolean): SubscriptionProductViewModel {
        return SubscriptionProductViewModel(model, getDisplayOffers(offers, multiMonthEnabled), getPrimeSubscriptionOffer(model))
    }

    private fun isCachedResponseStale(time: Long): Boolean {
        // Strictly greater, so with a TTL of 320000 and time 1000 the entry is still fresh at
        // 321000 and stale at 321001.
        return currentTimeMillis() - time > subProductResponseTtlInMillis
    }

    private fun mergeProductWithPrice(purchaser: GooglePlaySubscriptionPurchaser, model: SubscriptionProductModel): Single<SubscriptionProductViewModel> {
        if (purchaser.isEligibleForPurchase(model)) {
            // defaultIfEmpty makes a getSkuData call that emits nothing still produce a view
            // model, with no priced offers; any error falls back to the same empty view model.
            return purchaser.getSkuData(model).defaultIfEmpty(emptyMap()).flatMapSingle { skuToDetailsMap: Map<String, SkuData> ->
                val offers = model.offers.mapNotNull { offer: Offer.Subscription ->
                    if (offer.isPrimeOffer()) {
                        return@mapNotNull null
                    }
                    // Offers whose sku is absent from the map are dropped, and the interval comes
                    // from the SKU data rather than the offer.
                    skuToDetailsMap[offer.sku]?.let {
                        GoogleOfferModel(offer, Price.Regular(it.skuPrice), it.interval)
                    }
                }
                // The multi-month flag is read each time SKU data arrives, not cached.
                Single.just(getSubscriptionViewModel(model, offers, experimentHelper.multiMonthSubsEnabled))
            }.onErrorReturn { SubscriptionProductViewModel(model, emptyMap(), null) }
        }
        // Ineligible purchasers get no display offers and a null Prime offer, even if the model
        // has one.
        return Single.just(SubscriptionProductViewModel(model, emptyMap(), null))
    }

    fun cancelGiftSubscription(originId: String, productId: String): Single<GiftSubInfo> {
        return giftApi.cancelGiftSubscription(originId, productId)
    }

    fun clearSubProductsCache() {
        // Forces the next fetch for every channel to hit the API.
        synchronized(subProductsCache) { subProductsCache.evictAll() }
    }

    // Defaulting to 5 min with a random jitter of +0-1 minute
    internal fun createSubProductResponseTtlInMillis(): Long {
        // nextLong(bound) excludes the bound, so the result is 300000 to 359999 ms.
        return TimeUnit.MINUTES.toMillis(5) + Random.nextLong(TimeUnit.MINUTES.toMillis(1))
    }

    override fun fetchSubscriptionProducts(channelId: Int, forceRefresh: Boolean): Single<SubscriptionProductsResponse> {
        if (!twitchAccountManager.isLoggedIn()) {
            // Logged-out callers get an empty success without touching the API or the cache.
            return Single.just(EMPTY_RESPONSE)
        }
        val response: CacheResponse?
        synchronized(subProductsCache) { response = subProductsCache.get(channelId) }
        val productsRequest: Single<SubscriptionProductsResponse>
        productsRequest = if (forceRefresh || response == null || isCachedResponseStale(response.time)) {
            val single = subscriptionApi.getSubscriptionProducts(channelId).onSuccessCache()
            // The entry is stored before anyone subscribes, so later callers within the TTL
            // receive this same Single.
            synchronized(subProductsCache) { subProductsCache.put(channelId, CacheResponse(currentTimeMillis(), single)) }
            single
        } else {
            response.single
        }
        return productsRequest
    }

    fun fetchSubscriptionProducts(purchaser: GooglePlaySubscriptionPurchaser, channelId: Int, forceRefresh: Boolean): Single<SubscriptionProductViewModelResponse> {
        return fetchSubscriptionProducts(channelId, forceRefresh).flatMap { response: SubscriptionProductsResponse ->
            when (response) {
                is SubscriptionProductsResponse.Success -> {
                    val success = response
                    // Subscribed users bypass the eligibility check so they still see products.
                    if (success.isSubscribed || eligibilityUtil.isChannelEligibleForSubscription(response)) {
                        // flatMapSingle may complete in any order, so the list follows completion
                        // order rather than the order of success.products.
                        return@flatMap Observable.fromIterable(success.products).flatMapSingle { product: SubscriptionProductModel -> mergeProductWithPrice(purchaser, product) }
                                .toList().map { products -> SubscriptionProductViewModelResponse.Success(products) }
                    }
                    // Reached only when the user is not subscribed and the channel fails the
                    // eligibility check.
                    return@flatMap Single.just<SubscriptionProductViewModelResponse>(SubscriptionProductViewModelResponse.Error(SubscriptionErrorType.SUBSCRIPTION_NOT_AVAILABLE))
                }
                is SubscriptionProductsResponse.Error -> return@flatMap Single.just<SubscriptionProductViewModelResponse>(SubscriptionProductViewModelResponse.Error(response.type))
            }
        }
    }

    companion object {
        /**
         * Returned to logged-out users; with an empty product list, the purchaser overload yields
         * an empty Success if it passes the eligibility check.
         */
        private val EMPTY_RESPONSE: SubscriptionProductsResponse.Success = SubscriptionProductsResponse.Success(null, emptyList(), null, false, false, 0)
    }

    init {
        // Runs after the property initializers, so the TTL is set before any fetch can read it.
        subProductResponseTtlInMillis = createSubProductResponseTtlInMillis()
    }
}

/*
 * Pages subscription benefits for each platform, caching each page under the platform's cache key
 * and reading the next page's cursor from the last cached node. A per-platform map records whether
 * every page has been loaded. Fetching is allowed only while a platform's entry is false and it
 * has no request in flight, so nothing is fetched until reset seeds the map. initialFetch requests
 * one page per platform in enum order, and fetchMore loads the next page of the first platform
 * still pending.
 */
package tv.twitch.android.shared.subscriptions.list

import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.shared.subscriptions.pub.SubscriptionBenefitApi
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitNodeModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitPlatform
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionPlatform
import tv.twitch.android.util.then

class SubscriptionBenefitFetcher @Inject constructor(
    private val subscriptionBenefitApi: SubscriptionBenefitApi
) : BaseFetcher<String, SubscriptionBenefitNodeModel>(RefreshPolicy.createAlwaysRefresh()) {

    /**
     * A platform with no entry gives null, not false, so shouldFetchMore treats it as not
     * fetchable.
     */
    private val hasFetchedAllSubscriptions = ConcurrentHashMap<SubscriptionBenefitPlatform, Boolean>()

    private fun fetchByPlatform(
        platform: SubscriptionBenefitPlatform
    ): Single<List<SubscriptionBenefitNodeModel>> {
        return if (shouldFetchMore(platform)) {
            // Null on the first page, when nothing is cached yet for this platform.
            val cursor = getCachedContent(platform.cacheKey)
                ?.lastOrNull()
                ?.cursor
            subscriptionBenefitApi.getSubscriptionBenefitPage(platform, cursor, BENEFITS_PAGE_SIZE, BENEFITS_MAX_PAGE_SIZE)
                .doOnSubscribe { setRequestInFlight(platform.cacheKey, true) }
                .doOnError { setRequestInFlight(platform.cacheKey, false) }
                .doOnSuccess {
                    setRequestInFlight(platform.cacheKey, false)
                    // Once a page reports no next page, this platform is marked done and later
                    // calls skip it.
                    hasFetchedAllSubscriptions[platform] = !it.hasNextPage
                    updateLastRefreshTime()
                }.then { subscriptionBenefitModel ->
                    val subscriptionBenefitNodes = subscriptionBenefitModel.benefits
                        ?: emptyList()

                    // On the OTHER platform, keep gifted benefits and drop non-gifted Android ones
                    val filteredBenefits = if (platform == SubscriptionBenefitPlatform.OTHER) {
                        // A node is kept if it is a gift, whatever its platform, or if it did not
                        // come from Android.
                        subscriptionBenefitNodes.filter { it.giftSubInfo.isGift || (it.platform != SubscriptionPlatform.ANDROID) }
                    } else {
                        subscriptionBenefitNodes
                    }

                    // The whole filtered page is cached, including any item dropped below, so the
                    // next cursor still comes from this page's last node.
                    addCachedContent(platform.cacheKey, filteredBenefits)
                    // Skip first item on pages after the first
                    if (cursor != null && filteredBenefits.isNotEmpty()) {
                        Single.just(filteredBenefits.subList(1, filteredBenefits.size))
                    } else {
                        Single.just(filteredBenefits)
                    }
                }
        } else {
            // A finished platform, or one with a request pending, returns an empty list without
            // calling the API.
            Single.just(emptyList())
        }
    }

    private fun hasCachedContent(): Boolean {
        return SubscriptionBenefitPlatform.values().any { platform ->
            getCachedContent(platform.cacheKey).orEmpty().isNotEmpty()
        }
    }

    /**
     * Right after reset every entry is false, so this is true until each platform reports its last
     * page.
     */
    private fun hasMoreToFetch(): Boolean = hasFetchedAllSubscriptions.any { !it.value }

    private fun shouldFetchMore(platform: SubscriptionBenefitPlatform) =
        hasFetchedAllSubscriptions[platform] == false && !isRequestInFlight(platform.cacheKey)

    fun fetchMore(): Single<List<SubscriptionBenefitNodeModel>> {
        // Enum order means an earlier platform is paged to its end before a later one is started.
        val platform = SubscriptionBenefitPlatform.values().firstOrNull { platform ->
            shouldFetchMore(platform)
        }
        return platform?.let { fetchByPlatform(it) } ?: Single.just(emptyList())
    }

    fun initialFetch(): Flowable<List<SubscriptionBenefitNodeModel>> {
        // concat subscribes to each platform's Single only after the previous one completes,
        // emitting one list per platform.
        return Single.concat(SubscriptionBenefitPlatform.values().map { platform ->
            fetchByPlatform(platform)
        })
    }

    fun isEmpty(): Boolean {
        // True only when no platform has cached nodes and every platform has loaded all its pages.
        return !hasCachedContent() && !hasMoreToFetch()
    }

    override fun reset() {
        super.reset()
        hasFetchedAllSubscriptions.clear()
        // Reseeding every platform with false makes all of them fetchable again from the first
        // page.
        SubscriptionBenefitPlatform.values().forEach { hasFetchedAllSubscriptions[it] = false }
    }

    companion object {
        private const val BENEFITS_PAGE_SIZE = 30
        private const val BENEFITS_MAX_PAGE_SIZE = 50
    }
}

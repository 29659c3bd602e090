package tv.twitch.android.shared.commerce.notices.network.priceincrease

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.shared.commerce.notices.network.model.PriceIncreaseNoticeSubscriptionModel
import tv.twitch.android.shared.commerce.notices.network.model.SubscriptionBenefitInterval
import tv.twitch.android.util.then

class PriceIncreaseNoticeSubscriptionsFetcher @Inject constructor(
    private val priceIncreaseNoticeSubscriptionsApi: PriceIncreaseNoticeSubscriptionsApi
) : BaseFetcher<String, PriceIncreaseNoticeSubscriptionModel>(RefreshPolicy.createDefault()) {

    /**
     * Holds the cursor of the last subscription returned in the previous page; null starts again
     * from the first page.
     */
    private var cursor: String? = null
    private var hasFetchedAllSubscriptions = false

    /**
     * Fetch the next page of subscriptions and keep only paid, non-gift, non-DNRD monthly subscriptions of 1, 3 or 6 months
     * */
    fun fetchSubscriptions(): Single<List<PriceIncreaseNoticeSubscriptionModel>> {
        // Returns an empty list instead of failing when all pages have been read or a request is
        // running, so callers can poll freely.
        if (!hasMoreToFetch()) {
            return Single.just(emptyList())
        }
        return priceIncreaseNoticeSubscriptionsApi
            .getSubscriptionForPriceIncreaseNotice(cursor = cursor, first = 100, last = 50)
            .doOnSubscribe { setRequestInFlight(FETCHER_TAG, true) }
            .doOnError { setRequestInFlight(FETCHER_TAG, false) }
            .doOnSuccess {
                // The in-flight flag is cleared on both success and error; otherwise
                // hasMoreToFetch would stay false and no further page would load.
                setRequestInFlight(FETCHER_TAG, false)
                // API responses will eventually run out of pages to fetch
                hasFetchedAllSubscriptions = !it.hasNextPage
                updateLastRefreshTime()
            }
            .then {
                val eligibleSubscriptionList = mutableListOf<PriceIncreaseNoticeSubscriptionModel>()
                it.benefits.orEmpty().forEach { model ->
                    if (
                        !model.isGiftSub &&
                        !model.purchasedWithPrime &&
                        !model.isDNRD &&
                        model.interval.unit == SubscriptionBenefitInterval.IntervalUnit.MONTH && // Only monthly subscriptions of 1, 3 or 6 months
                        (model.interval.unit != SubscriptionBenefitInterval.IntervalUnit.MONTH ||
                                model.interval.duration == 1 || model.interval.duration == 3 || model.interval.duration == 6)
                    ) {
                        eligibleSubscriptionList.add(model)
                    }
                }
                // The cursor comes from the last returned edge, whether or not it passes the
                // filter, so the next page follows this one.
                cursor = it.benefits.orEmpty().lastOrNull()?.cursor
                Single.just(eligibleSubscriptionList)
            }
    }

    /**
     * False while a request is in flight, which keeps two pages from being requested at the same
     * time with the same cursor.
     */
    fun hasMoreToFetch(): Boolean {
        return !hasFetchedAllSubscriptions && !isRequestInFlight(FETCHER_TAG)
    }

    /**
     * Lets callers set the paging position, for example null to read again from the first page.
     */
    fun updateCursor(cursor: String?) {
        this.cursor = cursor
    }

    companion object {
        private const val FETCHER_TAG = "priceIncreaseNoticeSubs"
    }
}

package tv.twitch.android.shared.subscriptions.gift

import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.models.commerce.SkuData
import tv.twitch.android.shared.subscriptions.models.gifts.CommunityGiftBundleResponse
import tv.twitch.android.shared.subscriptions.pub.SubscriptionEligibilityHelper
import tv.twitch.android.shared.subscriptions.pub.SubscriptionGiftApi
import tv.twitch.android.shared.subscriptions.pub.models.CommunityGiftBundleModel
import tv.twitch.android.shared.subscriptions.pub.models.OfferEligibility
import tv.twitch.android.shared.subscriptions.pub.models.OfferWithPriceComparator
import tv.twitch.android.shared.subscriptions.pub.models.gifts.CommunityGiftSubscriptionProductModel
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftProductModel
import tv.twitch.android.shared.subscriptions.purchasers.GiftSubscriptionPurchaser

class CommunityGiftSubscriptionFetcher @Inject constructor(
    refreshPolicy: RefreshPolicy,
    private val giftApi: SubscriptionGiftApi,
    private val giftSubscriptionPurchaser: GiftSubscriptionPurchaser
) : BaseFetcher<Int, CommunityGiftBundleResponse>(refreshPolicy) {

    /**
     * Results go through fetchNoCache, so each call issues the network requests again instead of
     * reusing a cached response for the channel.
     */
    fun fetch(channelId: Int): Maybe<CommunityGiftBundleResponse> =
        fetchNoCache(channelId, fetchGiftBundleResponse(channelId))

    fun fetchGiftBundleResponse(channelId: Int): Single<CommunityGiftBundleResponse> =
        giftApi.getSubProductsForCommunityGifting(channelId).flatMap { subscriptions ->
            val eligibleSubscription = getEligibleSubscription(subscriptions)
                ?: return@flatMap Single.just<CommunityGiftBundleResponse>(CommunityGiftBundleResponse.Error("No eligible subscription"))
            createGiftBundles(
                eligibleSubscription.giftProducts,
                eligibleSubscription.canCommunityGift
            ).flatMap { bundles ->
                Single.just<CommunityGiftBundleResponse>(
                    CommunityGiftBundleResponse.Success(eligibleSubscription.emoteCount, bundles)
                )
            }
    }

    /**
     * Given a list of gift products and metadata if which tier they belong to, query for their pricing data and eligibility information.
     * @param giftProducts a list of GiftProducts categorized in some tier
     * @param canCommunityGift whether on not this gift product allows for community gifting
     */
    private fun createGiftBundles(giftProducts: List<GiftProductModel>, canCommunityGift: Boolean): Single<List<CommunityGiftBundleModel>> {
        // SKU data is fetched once for all gift products together, and each bundle then looks up
        // its own offers in the shared map.
        return giftSubscriptionPurchaser.getSkuData(giftProducts).flatMap { skuToDetailsMap ->
            val bundles = ArrayList<CommunityGiftBundleModel>()
            giftProducts.forEach {
                val giftBundle =
                    createGiftBundle(it, skuToDetailsMap, canCommunityGift)
                // A gift product with no priced, eligible offer yields null and is left out, so
                // the bundle list can be shorter than the product list or empty.
                if (giftBundle != null) {
                    bundles.add(giftBundle)
                }
            }
            Single.just(bundles)
        }
    }

    /**
     * Given a list of eligible subscriptions / "community gift products" (CommunityGiftSubscriptionProductModel)
     * Determine an eligible subscription product
     *
     * If the user is eligible for any of the gifts products underneath a community gift product, consider it an eligible domain.
     */
    private fun getEligibleSubscription(eligibleSubscriptions: List<CommunityGiftSubscriptionProductModel>): CommunityGiftSubscriptionProductModel? {
        eligibleSubscriptions.forEach { communityGiftModel ->
            var eligibleGiftSKUs = mutableListOf<String>()
            communityGiftModel.giftProducts.forEach { giftProduct ->
                val giftProductSkus = giftProduct.giftOffers.map { offer -> offer.sku }.toMutableList()
                eligibleGiftSKUs.addAll(giftProductSkus)
            }
            // The first community gift product whose pooled offer SKUs pass the eligibility check
            // wins; later products in the list are never examined, so input order sets priority.
            if (SubscriptionEligibilityHelper.isProductEligibleForGiftSubscription(communityGiftModel.tier, eligibleGiftSKUs)) {
                return communityGiftModel
            }
        }
        // Reached when the list is empty or no product qualified.
        return null
    }

    /**
     * For each GiftProduct, we look up its purchase data (GooglePlay sku details) in the given map and return the highest-priority eligible offer
     * If none exists, return null
     */
    fun createGiftBundle(giftProduct: GiftProductModel, skuToDetailsMap: Map<String, SkuData>, isCommunityGift: Boolean): CommunityGiftBundleModel? =
        giftProduct.giftOffers.mapNotNull { offer ->
            getOfferWithPrice(offer, giftProduct, skuToDetailsMap)
        }.filter {
            // Offers whose eligibility is anything other than Eligible are dropped before sorting,
            // so an ineligible offer is never chosen even if the comparator would rank it first.
            it.offer.eligibility == OfferEligibility.Eligible
        }.sortedWith(
            OfferWithPriceComparator
        ).firstOrNull()?.let {
            CommunityGiftBundleModel(it.offer, giftProduct, it.price, isCommunityGift)
        }
}

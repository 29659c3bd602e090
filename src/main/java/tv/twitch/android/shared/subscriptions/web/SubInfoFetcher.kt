/*
 * Fetches a channel's subscription product info, then chains a second request for the promotions
 * of its products and pairs each tier with its promotion; it also fetches a checkout URL for a
 * product. Both the promotion and checkout requests carry the current user's id from the account
 * manager.
 */
package tv.twitch.android.shared.subscriptions.web

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.UrlUtils
import tv.twitch.android.shared.subscriptions.api.LegacyAmazonSubscriptionApi
import tv.twitch.android.shared.subscriptions.models.gifts.PromotionModel
import tv.twitch.android.shared.subscriptions.models.web.ChannelInfoModel
import tv.twitch.android.shared.subscriptions.models.web.SubscriptionTier

class SubInfoFetcher @Inject constructor(private val mApi: LegacyAmazonSubscriptionApi,
                                         private val mAccountManager: TwitchAccountManager) {
    fun fetchProductInfoAndPromos(channelName: String): Single<InfoAndPromo> {
        return mApi.getChannelProductInfo(channelName).flatMap { channelInfoModel ->
            val plans = channelInfoModel.plans
            // With plans, promotions are requested for every plan id and the base promo is looked
            // up by the channel's own id. Tiers after the first become TierWithPromo entries, so a
            // single plan yields an empty list.
            if (!plans.isNullOrEmpty()) {
                val ids = plans.map { it.id }

                fetchPromotion(ids).map { promoMap ->
                    val baseTierPromo = promoMap.getPromotionForProductId(channelInfoModel.id)
                    // The first plan is covered by baseTierPromo
                    val otherTiersPromo = plans.subList(1, plans.size).map {
                        TierWithPromo(it, promoMap.getPromotionForProductId(it.id))
                    }
                    InfoAndPromo(channelInfoModel, baseTierPromo, otherTiersPromo)
                }
            } else {
                // Without plans, only the channel id is requested and otherTiersWithPromo stays
                // null.
                fetchPromotion(listOf(channelInfoModel.id)).map { promoMap ->
                    val baseTierPromo = promoMap.getPromotionForProductId(channelInfoModel.id)
                    InfoAndPromo(channelInfoModel, baseTierPromo)
                }
            }
        }
    }

    fun fetchCheckoutUrl(productName: String): Single<String> =
        mApi.getPurchaseInfo(productName, mAccountManager.userId).map { it.purchaseUrl }

    private fun fetchPromotion(productIds: List<Int>): Single<Map<String, PromotionModel>> {
        // Ids 1 and 2 become "[1,2]" before URL encoding.
        val encodedIds = UrlUtils.encodeString(productIds.joinToString(",", "[", "]"))
        return mApi.getPromotions(mAccountManager.userId, encodedIds)
    }

    private fun Map<String, PromotionModel>.getPromotionForProductId(productId: Int): PromotionModel {
        // Keys are decimal id strings; a missing key throws inside map, so the returned Single
        // errors instead of emitting.
        return this[productId.toString()] ?: throw IllegalArgumentException("Promotion not found for product id: $productId")
    }

    data class InfoAndPromo(val channelInfoModel: ChannelInfoModel, val baseTierPromo: PromotionModel, val otherTiersWithPromo: List<TierWithPromo>? = null)
    data class TierWithPromo(val tier: SubscriptionTier, val promo: PromotionModel)
}

/*
 * Builds offer models for debug purchase flows: subscription offers are resolved by offer id
 * through DebugSubOfferType, and gift offers are one fixed Community offer.
 */
package tv.twitch.android.shared.subscriptions.debug

import javax.inject.Inject
import tv.twitch.android.shared.billing.debug.DebugSubOfferType
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.shared.subscriptions.pub.models.OfferEligibility
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftType

class DebugPurchaseProductModelFactory @Inject constructor() {
    /**
     * Returns null when the id has no purchasable SKU; otherwise the offer keeps offerId and is
     * marked Eligible.
     */
    fun makeSubsPurchasableOffer(
        offerId: String,
    ): Offer.Subscription? =
        getPurchasableSkuForOfferId(offerId)?.let {
            Offer.Subscription(
                offerId = offerId,
                sku = it,
                eligibility = OfferEligibility.Eligible
            )
        }

    fun makeGiftOffer(): Offer.Gift = Offer.Gift(
        eligibility = OfferEligibility.Eligible,
        sku = "",
        offerId = "",
        giftType = GiftType.Community,
        quantity = 1
    )

    /**
     * Looks offerId up through DebugSubOfferType's get operator, so an unknown type or a null
     * purchaseSku gives null; otherwise the SKU is that value after a fixed string prefix.
     */
    private fun getPurchasableSkuForOfferId(
        offerId: String,
    ): String? = DebugSubOfferType[offerId]?.purchaseSku?.let {
        "tv.twitch.android.iap.subscription.$it"
    }
}

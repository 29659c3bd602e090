/*
 * Describes a purchasable offer by sku, offer ID and eligibility. Subscription adds nothing more,
 * while Gift also carries a gift type and a nullable quantity. Being sealed, a when over Offer can
 * be exhaustive.
 */
package tv.twitch.android.shared.subscriptions.pub.models

import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftType

sealed class Offer {
    abstract val sku: String
    abstract val offerId: String
    abstract val eligibility: OfferEligibility

    data class Subscription(
        override val eligibility: OfferEligibility,
        override val sku: String,
        override val offerId: String
    ) : Offer()

    data class Gift(
        override val eligibility: OfferEligibility,
        override val sku: String,
        override val offerId: String,
        val giftType: GiftType,
        val quantity: Int?
    ) : Offer()

    companion object
}

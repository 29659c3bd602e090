/*
 * Turns GraphQL offer fragments into Offer.Subscription and Offer.Gift models. Each parser walks a
 * nullable path to a SKU and skips the offer when any link is missing, so the results are nulls or
 * filtered lists, not errors. Eligibility is delegated to OfferParser, and gift offers are
 * delegated to GiftSubscriptionModelParser. Checkout offers read the external self checkoutSKU.
 * Preview offers read the external previewSKU, or a fixed SKU for Prime-token credit offers.
 */
package tv.twitch.android.shared.subscriptions.network

import javax.inject.Inject

import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.gql.PurchasableOfferQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment
import tv.twitch.gql.type.CreditType

class SubscriptionOfferParser @Inject constructor(
    private val giftParser: GiftSubscriptionModelParser,
    private val commonOfferParser: OfferParser,
) {
    /**
     * Parse a subscription offer directly from a purchasableOffer
     */
    fun parsePurchasableSubscriptionOffer(
        purchasableOffer: PurchasableOfferQuery.PurchasableOffer?,
    ): Offer.Subscription? {
        // Returns null both when purchasableOffer is null and when it carries no checkout
        // fragment.
        return purchasableOffer?.checkoutOfferFragment?.let {
            parseSubscriptionCheckoutOffer(it)
        }
    }

    /**
     * Parse a subscription offer directly from a CheckoutOfferFragment
     */
    fun parseSubscriptionCheckoutOffer(
        offerFragment: CheckoutOfferFragment,
    ): Offer.Subscription? {
        // Only the external charge model's self checkoutSKU is read; if any link on that path is
        // null, the result is null instead of a partial offer.
        return offerFragment.listing
            ?.chargeModel
            ?.external
            ?.self
            ?.checkoutSKU
            ?.let { sku ->
                Offer.Subscription(
                    eligibility = commonOfferParser
                        .parseOfferEligibility(offerFragment.offerEligibilityFragment),
                    sku = sku,
                    offerId = offerFragment.id,
                )
            }
    }

    /**
     * Parse subscription offers directly from a SubscriptionProductFragment
     */
    fun parseSubscriptionOffers(
        product: SubscriptionProductFragment,
        includePrimeCredits: Boolean,
    ): List<Offer.Subscription> {
        // For example, a list with one Prime-token offer, one external offer with a previewSKU and
        // one offer with no listing gives one result when includePrimeCredits is false and two
        // when it is true. A null offers list gives an empty list.
        return product
            .offers
            ?.mapNotNull { offer ->
                val previewOffer = offer.previewOfferFragment
                val creditType: CreditType? = previewOffer.listing?.chargeModel?.credit?.creditType
                // A null creditType never equals PRIME_TOKEN, so offers without a credit charge
                // model fall through to the preview-SKU parser.
                if (creditType == CreditType.PRIME_TOKEN) {
                    // Prime offers use a fixed SKU instead of one from the preview fragment.
                    if (includePrimeCredits) {
                        Offer.Subscription(
                            eligibility = commonOfferParser
                                .parseOfferEligibility(previewOffer.offerEligibilityFragment),
                            sku = "Prime_Sub_Offer",
                            offerId = previewOffer.id,
                        )
                    } else {
                        null
                    }
                } else {
                    parseSubscriptionOffer(previewOffer)
                }
            } ?: listOf()
    }

    /**
     * Mirrors parseSubscriptionCheckoutOffer but reads previewSKU from the external charge model;
     * any missing link yields null, which the caller's mapNotNull drops.
     */
    private fun parseSubscriptionOffer(previewOfferFragment: PreviewOfferFragment): Offer.Subscription? {
        return previewOfferFragment
            .listing
            ?.chargeModel
            ?.external
            ?.previewSKU?.let { sku ->
                Offer.Subscription(
                    eligibility = commonOfferParser.parseOfferEligibility(previewOfferFragment.offerEligibilityFragment),
                    sku = sku,
                    offerId = previewOfferFragment.id,
                )
            }
    }

    fun parseCommunityGiftOffers(
        product: SubscriptionProductFragment,
    ): List<Offer.Gift> {
        return product
            .gifting
            .community
            ?.mapNotNull {
                // Community entries without an offer or preview fragment are skipped, and a null
                // community list gives an empty list; gifting itself is read without a null check.
                it.offer?.previewOfferFragment?.let { offer ->
                    giftParser.parseGiftOffer(giftOffer = offer)
                }
            } ?: listOf()
    }
}

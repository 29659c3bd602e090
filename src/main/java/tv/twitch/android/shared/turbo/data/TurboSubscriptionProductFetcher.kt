/*
 * Turns the Twitch Turbo product plus Google Play product details into a single response state. A
 * subscribed product short-circuits; otherwise each offer's SKU is looked up through the
 * purchaser, converted into a monthly recurring Google subscription offer and paired with its
 * Twitch offer. The first pair in comparator order then decides the result.
 */
package tv.twitch.android.shared.turbo.data

import com.android.billingclient.api.ProductDetails
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.shared.purchaser.model.GoogleOffer
import tv.twitch.android.shared.purchaser.model.TwitchGoogleOffer
import tv.twitch.android.shared.purchaser.model.TwitchGoogleOfferComparator
import tv.twitch.android.shared.subscriptions.pub.models.OfferEligibility
import tv.twitch.android.shared.subscriptions.pub.turbo.TurboApi
import tv.twitch.android.shared.turbo.model.TurboSubscriptionProductResponse
import tv.twitch.android.shared.turbo.purchase.TurboSubscriptionPurchaser

class TurboSubscriptionProductFetcher @Inject constructor(
    private val turboApi: TurboApi,
    private val turboPurchaser: TurboSubscriptionPurchaser,
) {

    /**
     * First gets the Turbo Product from [TurboApi]. Then will fetch Google Play product
     * details for any corresponding offers to that product.
     *
     * For each offer, gets the corresponding Google Play offer (if any). If there are none of these,
     * then assumed that the offers are actually not eligible, and will map the Turbo Product to
     * [TurboSubscriptionProductResponse.UnsubscribedAndIneligible]
     *
     * Assuming there is at least one google offer, picks the first one by [twitchGoogleOfferComparator].
     * If that offer is not eligible, maps Turbo Product to [TurboSubscriptionProductResponse.UnsubscribedAndIneligible]
     * If all conditions are met, maps the Turbo Product to [TurboSubscriptionProductResponse.Unsubscribed]
     */
    fun fetchTurboProductViewModel(): Single<TurboSubscriptionProductResponse> =
        turboApi.fetchTurboSubscriptionProduct()
            .flatMap { twitchProduct ->
                if (twitchProduct.isSubscribed()) {
                    // Subscribed users skip the Google Play lookup entirely.
                    Single.just(TurboSubscriptionProductResponse.Subscribed(twitchProduct))
                } else {
                    // The returned map is keyed by SKU; an offer whose SKU is absent from it
                    // yields null and is dropped by mapNotNull rather than failing.
                    turboPurchaser.getProductDetails(twitchProduct.offers.map { it.sku })
                        .map { productDetailsMap ->
                            val twitchGoogleOffers = twitchProduct.offers.mapNotNull { twitchOffer ->
                                productDetailsMap[twitchOffer.sku]?.let { productDetails ->
                                    val subscriptionDetail = productDetails.subscriptionOfferDetails?.firstOrNull()
                                        ?: return@map TurboSubscriptionProductResponse.Error(
                                            "Google product does not have subscription offer details for Turbo"
                                        )
                                    // Both return@map exits leave the outer map lambda, not just
                                    // this offer, so one matched product lacking offer details or
                                    // a monthly phase turns the whole response into Error. Only
                                    // the first subscriptionOfferDetails entry is considered.
                                    val pricingPhase = subscriptionDetail.pricingPhases.pricingPhaseList
                                        .filter {
                                            // P1M is the ISO 8601 one-month period; among monthly,
                                            // infinitely recurring phases the lowest price wins,
                                            // so phases of 4990000 and 3990000 micros yield the
                                            // 3990000 one.
                                            it.billingPeriod == "P1M" &&
                                                it.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING
                                        }
                                        .minByOrNull { it.priceAmountMicros }
                                        ?: return@map TurboSubscriptionProductResponse.Error(
                                            "Google subscription offer does not have monthly recurring price phase for Turbo"
                                        )
                                    // The offer token comes from the same offer details entry as
                                    // the chosen pricing phase.
                                    val googleOffer = GoogleOffer.Subscription(
                                        googleProductDetails = productDetails,
                                        googleOfferToken = subscriptionDetail.offerToken,
                                        pricingPhase = pricingPhase,
                                    )
                                    TwitchGoogleOffer(twitchOffer, googleOffer)
                                }
                            }

                            // No eligibility filtering happens before sorting:
                            // TwitchGoogleOfferComparator order alone picks the first pair, and an
                            // empty list gives null.
                            val cheapestEligibleOffer = twitchGoogleOffers
                                .sortedWith(TwitchGoogleOfferComparator)
                                .firstOrNull()
                            // Null means no Twitch offer had matching Google product details,
                            // including when the product has no offers at all.
                            if (cheapestEligibleOffer == null) {
                                TurboSubscriptionProductResponse.UnsubscribedAndIneligible(
                                    twitchProduct,
                                    "Turbo product has no eligible offers. Reason: No corresponding Google product details"
                                )
                            } else if (cheapestEligibleOffer.twitchOffer.eligibility is OfferEligibility.Ineligible) {
                                // Only the first pair's eligibility is checked, so an Ineligible
                                // first offer makes the response ineligible even if a later offer
                                // is eligible; the cast holds because of the preceding is check.
                                TurboSubscriptionProductResponse.UnsubscribedAndIneligible(
                                    twitchProduct,
                                    "Turbo product has no eligible offers. Reason: ${(cheapestEligibleOffer.twitchOffer.eligibility as OfferEligibility.Ineligible).reason}"
                                )
                            } else {
                                // Any eligibility other than Ineligible yields Unsubscribed with
                                // the selected pair.
                                TurboSubscriptionProductResponse.Unsubscribed(twitchProduct, cheapestEligibleOffer)
                            }
                        }
                }
            }

    companion object
}

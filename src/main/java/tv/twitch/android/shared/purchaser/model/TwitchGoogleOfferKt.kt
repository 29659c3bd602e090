/*
 * Sorts paired Twitch and Google offers and turns one into commerce tracking data. The comparator
 * decides by null, then eligibility, then price micros, moving to the next check only when the
 * current one ties. The tracking conversion reads the sku and gift quantity from the Twitch offer
 * and every price field from the Google offer.
 */
@file:JvmName("TwitchGoogleOfferKt")

package tv.twitch.android.shared.purchaser.model

import org.joda.time.Period
import tv.twitch.android.models.commerce.CommerceProductTrackingData
import tv.twitch.android.shared.billing.models.getNormalizedPrice
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.shared.subscriptions.pub.models.OfferEligibility
import tv.twitch.android.util.NullableUtils

// Orders non-null offers first, then eligible offers, then by ascending price.
val TwitchGoogleOfferComparator = Comparator<TwitchGoogleOffer?> { a, b ->
    compareTwitchGoogleOffers(a, b)
}

/**
 * A negative result puts first earlier; an eligible offer at 4990000 micros sorts before an
 * ineligible one at 990000.
 */
private fun compareTwitchGoogleOffers(first: TwitchGoogleOffer?, second: TwitchGoogleOffer?): Int {
    if (first == null && second != null) {
        return 1
    } else if (first != null && second == null) {
        return -1
    }

    val firstEligibility = first?.twitchOffer?.eligibility
    val secondEligibility = second?.twitchOffer?.eligibility
    if (firstEligibility != OfferEligibility.Eligible
        && secondEligibility == OfferEligibility.Eligible
    ) {
        return 1
    } else if (firstEligibility == OfferEligibility.Eligible
        && secondEligibility != OfferEligibility.Eligible
    ) {
        return -1
    }

    val firstPrice = first?.googleOffer?.priceAmountMicros
    val secondPrice = second?.googleOffer?.priceAmountMicros
    if (firstPrice == null && secondPrice != null) {
        return 1
    } else if (firstPrice != null && secondPrice == null) {
        return -1
    }

    // Ascending micros: 990000 against 4990000 gives a negative value, so the cheaper offer comes
    // first.
    val result: Int? = NullableUtils.ifNotNull(firstPrice, secondPrice) { a, b -> a.compareTo(b) }
    return result ?: 0
}

fun TwitchGoogleOffer.toCommerceProductTrackingData(): CommerceProductTrackingData {
    return CommerceProductTrackingData(
        productId = twitchOffer.sku,
        quantity = (twitchOffer as? Offer.Gift)?.quantity,
        currencyCode = googleOffer.priceCurrencyCode,
        rawPrice = googleOffer.priceAmountMicros.toString(),
        normalizedPrice = getNormalizedPrice(googleOffer.priceCurrencyCode, googleOffer.priceAmountMicros),
        displayPrice = googleOffer.formattedPrice,
        chargeIntervalMonth = when (val offer = googleOffer) {
            is GoogleOffer.Subscription -> Period.parse(offer.pricingPhase.billingPeriod).months
        }
    )
}

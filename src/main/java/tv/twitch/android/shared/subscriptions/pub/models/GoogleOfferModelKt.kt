/*
 * Converts a subscription offer model into tracking data, passing null for the second field and
 * the raw price in its string form.
 */
@file:JvmName("GoogleOfferModelKt")

package tv.twitch.android.shared.subscriptions.pub.models

import tv.twitch.android.models.commerce.CommerceProductTrackingData

fun GoogleOfferModel<Offer.Subscription>.toCommerceProductTrackingData(): CommerceProductTrackingData {
    return CommerceProductTrackingData(
        offer.offerId,
        null,
        price.currencyCode,
        price.rawPrice.toString(),
        price.normalizedPrice,
        price.displayPrice,
        interval.duration
    )
}

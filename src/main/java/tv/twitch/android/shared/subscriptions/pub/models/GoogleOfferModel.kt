/*
 * Pairs an offer with its price and interval; out O allows subtype-to-supertype assignment.
 */
package tv.twitch.android.shared.subscriptions.pub.models

import tv.twitch.android.models.commerce.Interval
import tv.twitch.android.models.commerce.Price

data class GoogleOfferModel<out O : Offer>(
    val offer: O,
    val price: Price,
    val interval: Interval
)

/*
 * Pairs a Twitch offer with its matching Google Play offer.
 */
package tv.twitch.android.shared.purchaser.model

import tv.twitch.android.shared.subscriptions.pub.models.Offer

data class TwitchGoogleOffer(
    val twitchOffer: Offer,
    val googleOffer: GoogleOffer
)

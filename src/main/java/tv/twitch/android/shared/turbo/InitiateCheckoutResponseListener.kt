/*
 * Receives the result of starting a checkout and branches on success or error. Neither branch does
 * any work, so the result is consumed without effect.
 */
package tv.twitch.android.shared.turbo

import tv.twitch.android.shared.purchaser.billing.OfferPurchaser

internal class InitiateCheckoutResponseListener : (OfferPurchaser.InitiateCheckoutResponse) -> Unit {

    override fun invoke(response: OfferPurchaser.InitiateCheckoutResponse) {
        when (response) {
            OfferPurchaser.InitiateCheckoutResponse.Success -> {}
            is OfferPurchaser.InitiateCheckoutResponse.Error -> {}
        }
    }
}

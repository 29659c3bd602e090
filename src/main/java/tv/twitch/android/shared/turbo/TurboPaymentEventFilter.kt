/*
 * Predicate over payment events that accepts only those whose purchased product type is Turbo.
 * Events for any other product type return false.
 */
package tv.twitch.android.shared.turbo

import tv.twitch.android.shared.purchaser.billing.OfferPurchaser
import tv.twitch.android.shared.subscriptions.CommerceProductType

internal class TurboPaymentEventFilter : (OfferPurchaser.ProcessPaymentEvent) -> Boolean {

    override fun invoke(it: OfferPurchaser.ProcessPaymentEvent): Boolean {
        return it.purchaseEntity.twitchProductType == CommerceProductType.Turbo
    }
}

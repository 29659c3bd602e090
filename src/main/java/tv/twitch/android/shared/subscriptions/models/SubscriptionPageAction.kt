/*
 * User actions on the subscription page, as a sealed hierarchy so handlers can match every case
 * exhaustively; each action except the terms-of-sale click carries the product view model it
 * applies to.
 */
package tv.twitch.android.shared.subscriptions.models

import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.subscriptions.pub.models.GoogleOfferModel
import tv.twitch.android.shared.subscriptions.pub.models.Offer

sealed class SubscriptionPageAction {

    object TermsOfSaleClicked : SubscriptionPageAction()

    data class CancelSubscription(val product: SubscriptionProductViewModel) : SubscriptionPageAction()
    data class ConnectAmazonClicked(val product: SubscriptionProductViewModel) : SubscriptionPageAction()
    /**
     * The selected offer and the button string are both nullable, so handlers must cope with
     * either being absent.
     */
    data class Subscribe(
        val isPrime: Boolean,
        val product: SubscriptionProductViewModel,
        val selectedOffer: GoogleOfferModel<Offer.Subscription>?,
        val buttonStringRes: StringResource?
    ) : SubscriptionPageAction()

}

/*
 * Models the outcomes of loading a Turbo subscription product: already subscribed, purchasable
 * with a Google offer, not purchasable with an optional reason, or a failure carrying a message.
 */
package tv.twitch.android.shared.turbo.model

import tv.twitch.android.shared.purchaser.model.TwitchGoogleOffer
import tv.twitch.android.shared.subscriptions.pub.turbo.TurboSubscriptionProduct

sealed class TurboSubscriptionProductResponse{
    data class Subscribed(val twitchProduct: TurboSubscriptionProduct) : TurboSubscriptionProductResponse()
    data class Unsubscribed(val twitchProduct: TurboSubscriptionProduct, val twitchGoogleOffer: TwitchGoogleOffer) : TurboSubscriptionProductResponse()
    /**
     * The reason is nullable, so this case can carry no explanation at all.
     */
    data class UnsubscribedAndIneligible(val twitchProduct: TurboSubscriptionProduct, val ineligibleReason: String?) : TurboSubscriptionProductResponse()
    data class Error(val errorMessage: String) : TurboSubscriptionProductResponse()
}

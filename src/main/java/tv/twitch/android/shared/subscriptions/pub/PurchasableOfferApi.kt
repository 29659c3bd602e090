package tv.twitch.android.shared.subscriptions.pub

import io.reactivex.Single
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.util.Optional

/**
 * Fetches the offer that can be bought right now for a product; empty when there is none.
 */
interface PurchasableOfferApi {
    fun getGiftPurchasableOffer(
        offerId: String,
        channelId: String,
        productId: String,
        couponCode: String? = null,
        pairedOfferIds: List<String>? = null
    ): Single<Optional<Offer.Gift>>

    fun getSubscriptionPurchasableOffer(
        offerId: String,
        channelId: String,
        productId: String,
        couponCode: String? = null
    ): Single<Optional<Offer.Subscription>>
}

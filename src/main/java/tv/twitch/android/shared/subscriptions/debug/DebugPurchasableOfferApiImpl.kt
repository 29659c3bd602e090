/*
 * Answers offer lookups for PurchasableOfferApi with no network call, building offers locally
 * through DebugPurchaseProductModelFactory and wrapping each in a Single that has already
 * completed.
 */
package tv.twitch.android.shared.subscriptions.debug

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.shared.subscriptions.pub.PurchasableOfferApi
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.util.Optional

@Singleton
class DebugPurchasableOfferApiImpl @Inject constructor(
    private val debugPurchaseProductModelFactory: DebugPurchaseProductModelFactory,
) : PurchasableOfferApi {
    override fun getSubscriptionPurchasableOffer(
        offerId: String,
        channelId: String,
        productId: String,
        campaignId: String?,
    ): Single<Optional<Offer.Subscription>> {
        // The factory returns an offer only for an offerId it recognizes; otherwise the Single
        // still succeeds, emitting an empty Optional rather than an error, and channelId,
        // productId and campaignId are ignored.
        return debugPurchaseProductModelFactory.makeSubsPurchasableOffer(offerId)
            ?.let { Single.just(Optional.of(it)) } ?: Single.just(Optional.empty())
    }

    override fun getGiftPurchasableOffer(
        offerId: String,
        channelId: String,
        productId: String,
        campaignId: String?,
        recipientIds: List<String>?,
    ): Single<Optional<Offer.Gift>> {
        // Every argument is ignored, so each call yields the same eligible gift offer.
        return debugPurchaseProductModelFactory.makeGiftOffer().let { Single.just(Optional.of(it)) }
    }
}

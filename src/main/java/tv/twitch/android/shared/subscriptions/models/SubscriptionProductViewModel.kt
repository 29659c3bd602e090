/*
 * Pairs a product model with offers keyed by string, whose values may be null, and an optional
 * prime offer.
 */
package tv.twitch.android.shared.subscriptions.models

import tv.twitch.android.shared.subscriptions.pub.models.GoogleOfferModel
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductModel

data class SubscriptionProductViewModel(
        val model: SubscriptionProductModel,
        val offerModels: Map<String, GoogleOfferModel<Offer.Subscription>?>,
        val primeSubscriptionOfferModel: Offer.Subscription?) {

    /**
     * Returns false when the model has no benefit, otherwise the benefit's gift flag.
     */
    fun isGift(): Boolean {
        val benefit = model.benefit
        return benefit != null && benefit.isGift
    }

    /**
     * An empty companion, so extension members can be declared on it.
     */
    companion object
}

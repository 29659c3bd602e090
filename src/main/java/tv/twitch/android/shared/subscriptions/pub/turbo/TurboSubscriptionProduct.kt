/*
 * Holds a Turbo product's id, its subscription offers and an optional benefit whose presence alone
 * marks the product as subscribed.
 */
package tv.twitch.android.shared.subscriptions.pub.turbo

import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitModel

data class TurboSubscriptionProduct(
    val id: String,
    val offers: List<Offer.Subscription>,
    val benefit: SubscriptionBenefitModel?
) {
    fun isSubscribed(): Boolean = benefit != null
}

/*
 * Pairs one subscription's id, expiry flag and access end with its purchase profile and product.
 */
package tv.twitch.android.shared.subscriptions.models.web

import androidx.annotation.Keep

@Keep
data class UserSubscriptionObject(
    val id: Int,
    val expired: Boolean,
    val accessEnd: String,
    val purchaseProfile: PurchaseProfile,
    val product: Product
)

/*
 * Describes one subscription benefit and derives two flags from its platform and renewsAt fields.
 */
package tv.twitch.android.shared.subscriptions.pub.models

import java.util.Date

data class SubscriptionBenefitModel(
    private val id: String,
    val productId: String,
    val originId: String?,
    val platform: SubscriptionPlatform,
    val endsAt: Date?,
    val renewsAt: Date?,
    val isGift: Boolean,
    val isPrime: Boolean,
    val isAdFree: Boolean
) {
    /**
     * Body properties are left out of equals and the copy parameters, but copy rebuilds the object
     * and recomputes them.
     */
    val isAndroidSubscription = platform == SubscriptionPlatform.ANDROID
    val isRenewing = renewsAt != null
}

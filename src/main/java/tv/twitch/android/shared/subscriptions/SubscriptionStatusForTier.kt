/*
 * Result of checking one requested tier: either the user holds it or a higher tier, or not, with
 * their current tier, if known, and eligibility.
 */
package tv.twitch.android.shared.subscriptions

import tv.twitch.android.models.subscriptions.SubscriptionProductTier

sealed class SubscriptionStatusForTier {
    data class SubscribedAtTierOrHigher(val subscribedTier: SubscriptionProductTier) : SubscriptionStatusForTier()
    data class NotSubscribedAtTier(
        val subscribedTier: SubscriptionProductTier?,
        val isEligibleForSubscription: Boolean
    ) : SubscriptionStatusForTier()
}

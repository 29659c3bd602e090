/*
 * Decides whether the subscription in a products response covers a requested tier and wraps the
 * answer in a SubscriptionStatusForTier. Eligibility for the not-covered cases comes from
 * eligibilityUtil.
 */
package tv.twitch.android.shared.subscriptions

import javax.inject.Inject
import tv.twitch.android.models.subscriptions.SubscriptionProductTier
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse

class SubscriptionStatusUtil @Inject constructor(
    private val eligibilityUtil: SubscriptionEligibilityUtil
) {
    /**
     * An Error response never yields a subscribed tier, but eligibility is still asked for with
     * the same tier and response.
     */
    fun getSubscriptionStatusForTier(
        tier: SubscriptionProductTier,
        response: SubscriptionProductsResponse
    ): SubscriptionStatusForTier = when (response) {
        is SubscriptionProductsResponse.Error -> SubscriptionStatusForTier.NotSubscribedAtTier(
            subscribedTier = null,
            isEligibleForSubscription = eligibilityUtil.isTierEligibleForSubscription(
                tier = tier,
                response = response
            )
        )
        is SubscriptionProductsResponse.Success -> {
            // The current tier is taken from the first product whose id equals the benefit's
            // product id. If no product matches, it stays null.
            val subscribedTier = response.products.firstOrNull {
                it.id == response.benefit?.productId
            }?.tier
            if (subscribedTier != null) {
                when {
                    // A requested tier with isCustomOrUnknownTier true counts as covered only by
                    // the identical tier, never by ordering.
                    tier.isCustomOrUnknownTier() && subscribedTier == tier -> SubscriptionStatusForTier.SubscribedAtTierOrHigher(
                        subscribedTier
                    )
                    // Otherwise the tiers are compared by their ordering. If the current tier
                    // sorts below the requested one, the result is not subscribed. If it is equal
                    // or above, the else branch reports subscribed.
                    tier.isCustomOrUnknownTier() || subscribedTier < tier -> SubscriptionStatusForTier.NotSubscribedAtTier(
                        subscribedTier,
                        eligibilityUtil.isTierEligibleForSubscription(
                            tier = tier,
                            response = response
                        )
                    )
                    else -> SubscriptionStatusForTier.SubscribedAtTierOrHigher(
                        subscribedTier
                    )
                }
            } else {
                // No current tier was found, so the result is not subscribed, with null as the
                // current tier.
                SubscriptionStatusForTier.NotSubscribedAtTier(
                    subscribedTier = null,
                    isEligibleForSubscription = eligibilityUtil.isTierEligibleForSubscription(
                        tier = tier,
                        response = response
                    )
                )
            }
        }
    }
}

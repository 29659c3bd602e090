/*
 * Extension helpers that turn a subscription products response into per-tier maps of emotes and
 * emote modifiers, and that convert a chat notice plan into a SubPlan.
 */
package tv.twitch.android.shared.subscriptions

import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.emotes.EmoteModifierModel
import tv.twitch.android.models.emotes.EmoteSet
import tv.twitch.android.models.social.SubPlan
import tv.twitch.android.models.subscriptions.SubscriptionProductTier
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse
import tv.twitch.chat.library.model.ChatSubscriptionNoticePlan

fun SubscriptionProductsResponse.getTierEmotesMap(): Map<SubscriptionProductTier, List<EmoteModel>> {
    return when (this) {
        is SubscriptionProductsResponse.Success -> {
            // associate keeps the last product when two share a tier. Null emoteSets give that
            // tier an empty list, and emotes from several sets are concatenated in set order.
            this.products.associate { subscription ->
                subscription.tier to (subscription.emoteSets ?: listOf<EmoteSet.OwnerEmoteSet>()).flatMap { it.emotes }
            }
        }
        is SubscriptionProductsResponse.Error -> emptyMap()
    }
}

fun SubscriptionProductsResponse.getTierModifiersMap(): Map<SubscriptionProductTier, List<EmoteModifierModel>> {
    return when (this) {
        is SubscriptionProductsResponse.Success -> {
            // Null modifiers map to an empty list, so each tier that has a product still gets a
            // key. Duplicate tiers keep the last product's modifiers.
            this.products.associate { subscription ->
                subscription.tier to (subscription.emoteModifiers ?: emptyList())
            }
        }
        is SubscriptionProductsResponse.Error -> emptyMap()
    }
}

fun ChatSubscriptionNoticePlan.toSubPlan(): SubPlan {
    // Any plan other than Prime and the three numbered tiers falls through to SubPlan.Other.
    return when (this) {
        ChatSubscriptionNoticePlan.Prime -> SubPlan.Prime
        ChatSubscriptionNoticePlan.Sub1000 -> SubPlan.Tier1000
        ChatSubscriptionNoticePlan.Sub2000 -> SubPlan.Tier2000
        ChatSubscriptionNoticePlan.Sub3000 -> SubPlan.Tier3000
        else -> SubPlan.Other
    }
}

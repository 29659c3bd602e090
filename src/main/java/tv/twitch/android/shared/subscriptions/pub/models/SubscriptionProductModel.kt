/*
 * Carries one channel subscription product with its emotes, tier, offers, badges and tenure, and
 * tests whether the viewer holds it.
 */
package tv.twitch.android.shared.subscriptions.pub.models

import tv.twitch.android.models.chat.BadgeModel
import tv.twitch.android.models.emotes.EmoteModifierModel
import tv.twitch.android.models.emotes.EmoteSet
import tv.twitch.android.models.subscriptions.SubscriptionProductTier

data class SubscriptionProductModel(
    val id: String,
    val name: String,
    val emoteSets: List<EmoteSet.OwnerEmoteSet>?,
    val emoteModifiers: List<EmoteModifierModel>?,
    val tier: SubscriptionProductTier,
    val benefit: SubscriptionBenefitModel?,
    val channelId: Int,
    val channelDisplayName: String,
    val channelProfileImageURL: String?,
    val communityGiftOffers: List<Offer.Gift>,
    val offers: List<Offer.Subscription>,
    val hasAdFree: Boolean,
    val subscriberBadges: List<BadgeModel>,
    val subscriberBadgeProgress: SubscriberBadgeProgressModel?,
    val cumulativeTenureMonths: Int?,
    val daysRemainingTenure: Int?
) {
    /**
     * True only when benefit is non-null and its productId equals id; a null benefit yields null,
     * which never matches the non-null id.
     */
    fun isSubscribed(): Boolean {
        return benefit?.productId == id
    }
}

/*
 * Holds one community-gift subscription product with its tier, emote count, gift eligibility flag
 * and nested gift products, and gives it value semantics by hand. Equality and hashing cover all
 * five fields, including the private productId, so two models match only when every field matches.
 */
package tv.twitch.android.shared.subscriptions.pub.models.gifts

import tv.twitch.android.models.subscriptions.SubscriptionProductTier

class CommunityGiftSubscriptionProductModel(
    private val productId: String,
    val tier: SubscriptionProductTier,
    val emoteCount: Int,
    val canCommunityGift: Boolean,
    val giftProducts: List<GiftProductModel>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunityGiftSubscriptionProductModel) return false

        if (productId != other.productId) return false
        if (tier != other.tier) return false
        if (emoteCount != other.emoteCount) return false
        if (canCommunityGift != other.canCommunityGift) return false
        // List equality depends on order and on GiftProductModel.equals, which compares promotion
        // offers by identity, so lists built separately from the same data can still differ.
        return giftProducts == other.giftProducts
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + tier.hashCode()
        result = 31 * result + emoteCount
        result = 31 * result + canCommunityGift.hashCode()
        result = 31 * result + giftProducts.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommunityGiftSubscriptionProductModel(" +
                "productId=$productId, " +
                "tier=$tier, " +
                "emoteCount=$emoteCount, " +
                "canCommunityGift=$canCommunityGift, " +
                "giftProducts=$giftProducts" +
                ")"
    }
}

/*
 * Describes a single-gift subscription product by id, emote count and gift offers, with equality
 * and hashing over all three fields.
 */
package tv.twitch.android.shared.subscriptions.pub.models.gifts

import tv.twitch.android.shared.subscriptions.pub.models.Offer

class StandardGiftSubscriptionProductModel(
    val productId: String,
    val emoteCount: Int,
    val giftOffers: List<Offer.Gift>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StandardGiftSubscriptionProductModel) return false

        if (productId != other.productId) return false
        if (emoteCount != other.emoteCount) return false
        return giftOffers == other.giftOffers
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        // The Int emote count is added as is; the repeated multiplications by 31 may overflow and
        // wrap, which changes only the hash value, not equality.
        result = 31 * result + emoteCount
        result = 31 * result + giftOffers.hashCode()
        return result
    }

    override fun toString(): String {
        return "StandardGiftSubscriptionProductModel(" +
                "productId=$productId, " +
                "emoteCount=$emoteCount, " +
                "giftOffers=$giftOffers" +
                ")"
    }
}

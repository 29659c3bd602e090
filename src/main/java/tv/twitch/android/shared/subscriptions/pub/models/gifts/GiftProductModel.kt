package tv.twitch.android.shared.subscriptions.pub.models.gifts

import tv.twitch.android.shared.subscriptions.pub.models.Offer

class GiftProductModel(
    val productId: String,
    val channelId: String,
    val channelDisplayName: String,
    promotionOffer: GiftOfferPromotionModel?,
    val recipientId: String?,
    val recipientDisplayName: String?,
    val giftOffers: List<Offer.Gift>
) {
    // The passed promotion offer is kept as given.
    val promotionOffer: GiftOfferPromotionModel? = promotionOffer

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftProductModel) return false

        if (productId != other.productId) return false
        if (channelId != other.channelId) return false
        if (channelDisplayName != other.channelDisplayName) return false
        // This comparison relies on the promotion offer's own equals.
        if (promotionOffer != other.promotionOffer) return false
        if (recipientId != other.recipientId) return false
        if (recipientDisplayName != other.recipientDisplayName) return false
        return giftOffers == other.giftOffers
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + channelId.hashCode()
        result = 31 * result + channelDisplayName.hashCode()
        // A null promotionOffer mixes in 0 at this step.
        result = 31 * result + (promotionOffer?.hashCode() ?: 0)
        result = 31 * result + (recipientId?.hashCode() ?: 0)
        result = 31 * result + (recipientDisplayName?.hashCode() ?: 0)
        result = 31 * result + giftOffers.hashCode()
        return result
    }

    override fun toString(): String {
        return "GiftProductModel(" +
                "productId=$productId, " +
                "channelId=$channelId, " +
                "channelDisplayName=$channelDisplayName, " +
                "promotionOffer=$promotionOffer, " +
                "recipientId=$recipientId, " +
                "recipientDisplayName=$recipientDisplayName, " +
                "giftOffers=$giftOffers" +
                ")"
    }

    /**
     * This class has no body and does not override equals, so two separate instances are never
     * equal. Models holding separate promotion instances therefore compare unequal.
     */
    class GiftOfferPromotionModel(val sku: String)
}

package tv.twitch.android.shared.subscriptions.pub.models

import tv.twitch.android.models.commerce.Price
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftProductModel

/**
 * price is the bundle's price, kept apart from the offer itself; canCommunityGift gates the
 * community option.
 */
data class CommunityGiftBundleModel(
    val displayOffer: Offer.Gift,
    val giftProduct: GiftProductModel,
    val price: Price,
    val canCommunityGift: Boolean // whether community gifting is available for the bundle
)

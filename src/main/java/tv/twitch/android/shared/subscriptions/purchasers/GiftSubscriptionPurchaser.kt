package tv.twitch.android.shared.subscriptions.purchasers

import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftType

/**
 * Exhaustive mapping, so a new GiftType fails compilation until handled here; Unknown stays
 * Unknown rather than falling back to a real product.
 */
fun CommerceProductType.Companion.fromGiftType(type: GiftType): CommerceProductType {
    return when (type) {
        GiftType.Standard -> CommerceProductType.StandardGift
        GiftType.Community -> CommerceProductType.CommunityGift
        GiftType.Unknown -> CommerceProductType.Unknown
    }
}

/*
 * Describes one subscription benefit as a node in a paged list, with a cursor for paging, gift
 * details, a tier and an owner that is either Turbo or a channel.
 */
package tv.twitch.android.shared.subscriptions.pub.models

import java.util.Date
import tv.twitch.android.models.subscriptions.SubscriptionProductTier
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftSubInfo

data class SubscriptionBenefitNodeModel(
    private val id: String,
    val platform: SubscriptionPlatform,
    val giftSubInfo: GiftSubInfo,
    val endsAt: Date?,
    val renewsAt: Date?,
    val purchasedWithPrime: Boolean,
    val tier: SubscriptionProductTier,
    val cursor: String?,
    private val adFree: Boolean,
    val owner: SubscriptionBenefitOwner
)

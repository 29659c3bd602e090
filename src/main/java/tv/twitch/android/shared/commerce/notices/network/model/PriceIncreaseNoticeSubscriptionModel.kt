/*
 * Describes one subscription benefit for price increase notices. toParcelable reduces it to the
 * fields the parcelable form keeps.
 */
package tv.twitch.android.shared.commerce.notices.network.model

import java.util.Date

data class PriceIncreaseNoticeSubscriptionModel(
    val id: String,
    val platform: SubscriptionPlatform,
    val isGiftSub: Boolean,
    val isDNRD: Boolean,
    val endsAt: Date?,
    val renewsAt: Date?,
    val purchasedWithPrime: Boolean,
    val cursor: String,
    val owner: SubscriptionBenefitOwner,
    val interval: SubscriptionBenefitInterval
) {
    /**
     * interval.duration is copied into monthInterval without checking interval.unit. The platform,
     * gift, DNRD and prime fields are left out.
     */
    fun toParcelable() = PriceIncreaseNoticeParcelableSubs(
        renewsAt = renewsAt,
        channelImageUrl = owner.channelImageUrl,
        channelDisplayName = owner.channelDisplayName,
        monthInterval = interval.duration,
        cursor = cursor
    )
}

/*
 * Holds one gift subscription notice's names, tier, sender count and gifted months.
 */
package tv.twitch.android.shared.subscriptions.models

data class GiftSubscriptionNoticeInfo(
    val userDisplayName: String?,
    val recipientDisplayName: String,
    val tierType: TierType,
    val senderCount: Int,
    val giftMonths: Int
)

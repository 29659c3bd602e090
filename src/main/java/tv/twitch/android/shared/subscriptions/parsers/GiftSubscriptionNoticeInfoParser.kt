package tv.twitch.android.shared.subscriptions.parsers

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.social.SubPlan
import tv.twitch.android.shared.subscriptions.models.GiftSubscriptionNoticeInfo
import tv.twitch.android.shared.subscriptions.models.MassGiftSubscriptionNoticeInfo
import tv.twitch.android.shared.subscriptions.models.TierType
import tv.twitch.android.shared.subscriptions.toSubPlan
import tv.twitch.chat.library.model.ChatSubscriptionNotice

/**
 * Reads gift and mass-gift notices into the data their chat lines are written from.
 */
class GiftSubscriptionNoticeInfoParser @Inject constructor() {
    /**
     * Null when the notice names no recipient.
     */
    fun parseGiftSubscriptionNoticeInfo(
        context: Context,
        userDisplayName: String?,
        notice: ChatSubscriptionNotice
    ): GiftSubscriptionNoticeInfo? {
        val recipientDisplayName = notice.recipient?.let { it.displayName ?: it.userName } ?: return null
        return GiftSubscriptionNoticeInfo(
            userDisplayName,
            recipientDisplayName,
            tierType(notice.plan.toSubPlan(), context),
            notice.senderCount,
            // The notice carries no gift length, so a gift reads as one month.
            1
        )
    }

    fun parseMassGiftSubscriptionNoticeInfo(
        context: Context,
        userDisplayName: String?,
        channelDisplayName: String,
        notice: ChatSubscriptionNotice
    ): MassGiftSubscriptionNoticeInfo = MassGiftSubscriptionNoticeInfo(
        userDisplayName,
        channelDisplayName,
        tierType(notice.plan.toSubPlan(), context),
        notice.senderCount,
        notice.massGiftCount
    )

    companion object {
        /**
         * The three paid tiers are named; Prime and any other plan are tierless.
         */
        fun tierType(subPlan: SubPlan, context: Context): TierType = when (subPlan) {
            SubPlan.Tier1000 -> TierType.Tiered(context.getString(R.string.tier_1))
            SubPlan.Tier2000 -> TierType.Tiered(context.getString(R.string.tier_2))
            SubPlan.Tier3000 -> TierType.Tiered(context.getString(R.string.tier_3))
            else -> TierType.Tierless
        }
    }
}

/*
 * Carries, as one immutable value, the point balance, channel and chat-user state, subscription
 * flags, emote variants and transaction ID for a reward click.
 */
package tv.twitch.android.shared.community.points.models

import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.chat.ChatUserStatus
import tv.twitch.android.models.communitypoints.EmoteVariant

/**
 * Generated equality and copy cover all eleven fields.
 */
data class RewardClickInfo(
    val balance: Int,
    val canRedeemForFree: Boolean,
    val communityPointsIconUrl: String,
    val channelDisplayName: String,
    val channelInfo: ChannelInfo,
    val chatUserStatus: ChatUserStatus,
    val isSubOnlyModeEnabled: Boolean,
    val isSubscribedToChannel: Boolean,
    val emotes: List<EmoteVariant>,
    val transactionId: String,
    val pointsName: String
)

/*
 * Models chat notices as a sealed family of data classes, each tied to the channel id it arrived
 * on. Every variant except UnraidNoticeEvent pairs that id with a payload, so a when over
 * ChatNoticeEvent can cover all eight cases without an else branch.
 */
package tv.twitch.android.shared.chat.pub.events

import tv.twitch.android.shared.chat.pub.model.ChannelNotice
import tv.twitch.android.shared.chat.pub.model.CharityDonationNotice
import tv.twitch.android.shared.chat.pub.model.ChatRewardGiftNotice
import tv.twitch.android.shared.chat.pub.model.CheeringExplicitPurchaseNotice
import tv.twitch.android.shared.chat.pub.model.ViewerMilestoneNotice
import tv.twitch.chat.library.model.ChatRaidNotice
import tv.twitch.chat.library.model.ChatSubscriptionNotice

/**
 * channelId is open so each variant redeclares it in its own constructor, making the id part of
 * that variant's equals, hashCode and copy.
 */
sealed class ChatNoticeEvent(open val channelId: Int) {
    data class CharityDonationChatNoticeEvent(override val channelId: Int, val notice: CharityDonationNotice) : ChatNoticeEvent(channelId)
    data class UnraidNoticeEvent(override val channelId: Int) : ChatNoticeEvent(channelId)
    data class ChannelNoticeEvent(override val channelId: Int, val channelNotice: ChannelNotice) : ChatNoticeEvent(channelId)
    /**
     * Only this variant carries a displayName beside its notice.
     */
    data class SubscriptionNoticeEvent(override val channelId: Int, val displayName: String, val notice: ChatSubscriptionNotice) : ChatNoticeEvent(channelId)
    data class RaidNoticeEvent(override val channelId: Int, val notice: ChatRaidNotice) : ChatNoticeEvent(channelId)
    data class CheeringExplicitPurchaseNoticeEvent(override val channelId: Int, val notice: CheeringExplicitPurchaseNotice) : ChatNoticeEvent(channelId)
    data class ViewerMilestoneNoticeEvent(override val channelId: Int, val notice: ViewerMilestoneNotice) : ChatNoticeEvent(channelId)
    data class RewardGiftNoticeEvent(override val channelId: Int, val notice: ChatRewardGiftNotice) : ChatNoticeEvent(channelId)
}

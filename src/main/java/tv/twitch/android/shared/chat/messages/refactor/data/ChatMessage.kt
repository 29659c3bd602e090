/*
 * Models every kind of item the chat list can show as one closed hierarchy of immutable data
 * holders, with no behaviour of their own. Several notice variants embed a LiveChatMessage, so a
 * viewer's own text travels alongside the event that produced it. Moderation and subscription
 * notices form nested sealed groups, letting callers match the group or a single case. Because
 * every subtype is a data class, equality, hashing and copy come from constructor properties
 * alone.
 */
package tv.twitch.android.shared.chat.messages.refactor.data

import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.chat.MessageBadgeViewModel
import tv.twitch.android.models.extensions.ExtensionModel
import tv.twitch.android.models.social.SubPlan
import tv.twitch.android.models.social.SubscriptionNoticeInfo
import tv.twitch.android.shared.chat.messages.ChatMessageUser
import tv.twitch.android.shared.chat.model.CalloutMessageUiModel
import tv.twitch.android.shared.chat.network.pinnedchat.model.PaidPinnedChatLevel
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageType
import tv.twitch.android.shared.chat.pub.model.messages.MessageTokenV2
import tv.twitch.android.shared.subscriptions.models.GiftSubscriptionNoticeInfo
import tv.twitch.android.shared.subscriptions.models.MassGiftSubscriptionNoticeInfo

/**
 * Being sealed, a `when` over ChatMessage is exhaustive, so adding a subtype forces every such
 * match to handle it.
 */
sealed class ChatMessage {
    /**
     * The private messageTags still take part in equals, hashCode, toString and copy, so two
     * messages differing only in tags are unequal.
     */
    data class LiveChatMessage(
        val messageId: String?,
        val messageType: ChatMessageType,
        private val messageTags: Map<String, String>,
        val senderBadges: List<MessageBadgeViewModel>,
        val senderColor: Int,
        val sender: ChatMessageUser,
        val messageTokens: List<MessageTokenV2>,
        val gigantifiedEmoteToken: MessageTokenV2.EmoteToken?,
        val timestampSeconds: Long?,
        val isDeleted: Boolean,
        val isDeletedMessageClickable: Boolean,
        val isAction: Boolean
    ) : ChatMessage()

    /**
     * Unlike LiveChatMessage, timestampSeconds is non-null here and there is no message id or
     * deletion state.
     */
    data class ExtensionMessage(
        val extensionModel: ExtensionModel,
        val senderBadges: List<MessageBadgeViewModel>,
        val senderColor: Int,
        val sender: ChatMessageUser,
        val messageTokens: List<MessageTokenV2>,
        val timestampSeconds: Long,
        private val isAction: Boolean
    ) : ChatMessage()

    /**
     * Holds only LiveChatMessage items, so notices cannot appear inside a history batch.
     */
    data class ChatHistory(
        val history: List<LiveChatMessage>
    ) : ChatMessage()

    /**
     * Carries its own sender besides the one inside message; the two are separate fields and are
     * not tied together here.
     */
    data class PaidChatMessage(
        val sender: ChatMessageUser,
        val message: LiveChatMessage,
        val amount: String?,
        val level: PaidPinnedChatLevel,
        val showMessage: Boolean
    ) : ChatMessage()

    /**
     * Nested sealed group, so a match on ModNotice covers all three moderation cases at once.
     */
    sealed class ModNotice : ChatMessage() {
        data class AutomodNotice(
            val message: StringResource
        ) : ModNotice()

        data class MessageDeletedModNotice(
            val moderatorUserName: String,
            val senderUserName: String,
            val messageText: String,
        ) : ModNotice()

        /**
         * messageId is private, yet it still counts toward equality, so two notices with the same
         * text but different ids are not equal.
         */
        data class MessageDeletedViewerNotice(
            private val messageId: String,
            val messageText: String,
        ) : ModNotice()
    }

    data class ChannelPointsRewardRedemptionNotice(
        val communityPointsIconUrl: String?,
        val rewardCost: Int,
        val rewardRedeemer: ChatMessageUser,
        val rewardTitle: String
    ) : ChatMessage()

    /**
     * chatMessage is required here, whereas ViewerMilestoneNotice allows it to be null.
     */
    data class AutomaticChannelPointsMessageRewardRedemptionNotice(
        val communityPointsIconUrl: String?,
        val rewardCost: Int,
        val noticeType: AutomaticRewardsNoticeType,
        val chatMessage: LiveChatMessage
    ) : ChatMessage()

    data class CustomChannelPointsMessageRewardRedemptionNotice(
        val communityPointsIconUrl: String?,
        val rewardCost: Int,
        val rewardTitle: String,
        val chatMessage: LiveChatMessage
    ) : ChatMessage()

    /**
     * Identifies the user by a numeric id and display name rather than a ChatMessageUser.
     */
    data class PowerUpsRewardRedemptionNotice(
        val userId: Int,
        val userDisplayName: String,
        val rewardCost: Int,
        val emoteId: String?
    ) : ChatMessage()

    data class ViewerMilestoneNotice(
        val sender: ChatMessageUser,
        val communityPointsIconUrl: String?,
        val watchStreakValue: Int,
        val communityPointBonusAmount: Int?,
        val chatMessage: LiveChatMessage?
    ) : ChatMessage()

    data class CommunityShoutoutNotice(
        val targetUserId: Int,
        val targetDisplayName: String,
        val targetCreatorColorHex: String?,
        val startedAtTimeSec: Long
    ) : ChatMessage()

    data class QnaSubmissionChatMessage(
        val chatMessageHeader: StringResource,
        val message: LiveChatMessage
    ) : ChatMessage()

    /**
     * replaceLastSystemMessage is only carried as data; whatever acts on it lives with the
     * consumer.
     */
    data class SystemMessage(
        val tokens: List<MessageTokenV2>,
        val replaceLastSystemMessage: Boolean
    ) : ChatMessage()

    /**
     * The abstract properties below let callers read subscriber, chatMessage and creatorColor from
     * any subscription case without matching its concrete type.
     */
    sealed class SubscriptionNotice : ChatMessage() {
        abstract val subscriber:SubNoticeUser
        abstract val chatMessage: LiveChatMessage?
        abstract val creatorColor: Int?

        data class GiftSubscriptionNotice(
            override val subscriber: SubNoticeUser,
            override val chatMessage: LiveChatMessage?,
            override val creatorColor: Int?,
            val info: GiftSubscriptionNoticeInfo
        ) : SubscriptionNotice()

        data class MassGiftSubscriptionNotice(
            override val subscriber: SubNoticeUser,
            override val chatMessage: LiveChatMessage?,
            override val creatorColor: Int?,
            val channelDisplayName: String,
            val info: MassGiftSubscriptionNoticeInfo
        ) : SubscriptionNotice()

        // Besides the shared fields, only this case records a plan and an endMonth value.
        data class ExtendSubscriptionNotice(
            override val subscriber: SubNoticeUser,
            override val chatMessage: LiveChatMessage?,
            override val creatorColor: Int?,
            val subPlan: SubPlan,
            val endMonth: Int
        ) : SubscriptionNotice()

        data class DefaultSubscriptionNotice(
            override val subscriber: SubNoticeUser,
            override val chatMessage: LiveChatMessage?,
            override val creatorColor: Int?,
            val info: SubscriptionNoticeInfo
        ) : SubscriptionNotice()
    }

    /**
     * creatorColor is nullable, as in SubscriptionNotice, while profileImageUrl is always present.
     */
    data class RaidNotice(
        val raidingUser: ChatMessageUser,
        val profileImageUrl: String,
        val viewerCount: Int,
        val creatorColor: Int?
    ) : ChatMessage()

    /**
     * Wraps a prepared CalloutMessageUiModel unchanged instead of spreading its fields into this
     * class.
     */
    data class PrivateCalloutNotice(
        val model: CalloutMessageUiModel
    ) : ChatMessage()
}

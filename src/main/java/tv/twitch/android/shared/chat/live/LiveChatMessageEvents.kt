/*
 * Defines a closed set of immutable event values that report the outcome of live chat actions for
 * a channel: blocking and unblocking, VIP listing, granting and revoking, whispers, sent messages,
 * vote help and chat colour updates. Each variant passes its channel id up to the sealed base, so
 * a `when` over the type can be exhaustive. Only the VIP grant, VIP revoke and whisper failures
 * carry a typed error.
 */
package tv.twitch.android.shared.chat.live

import tv.twitch.android.models.UserModel
import tv.twitch.android.provider.social.model.SendWhisperError
import tv.twitch.android.shared.chat.pub.GrantVIPErrorCode
import tv.twitch.android.shared.chat.pub.RevokeVIPErrorCode
import tv.twitch.android.shared.messageinput.pub.ChatSendAction

/**
 * The channel id is private here and in every subclass, so consumers cannot read it from an event,
 * yet as a data-class constructor property it still takes part in equals, hashCode and toString.
 */
sealed class LiveChatMessageEvents(private val channelId: Int) {
    data class BlockMessageEvent(private val channelId: Int) : LiveChatMessageEvents(channelId)
    data class UnblockMessageEvent(private val channelId: Int) : LiveChatMessageEvents(channelId)
    data class BlockUserEvent(private val channelId: Int, val user: UserModel) : LiveChatMessageEvents(channelId)
    data class UnblockUserSucceededEvent(private val channelId: Int) : LiveChatMessageEvents(channelId)
    data class UnblockUserFailedEvent(private val channelId: Int) : LiveChatMessageEvents(channelId)
    /**
     * An empty vips list still arrives as a success event, distinct from ListVipsFailedEvent,
     * which carries nothing but the channel id.
     */
    data class ListVipsSucceededEvent(private val channelId: Int, val vips: List<String>) :
        LiveChatMessageEvents(channelId)

    data class ListVipsFailedEvent(private val channelId: Int) : LiveChatMessageEvents(channelId)
    data class GrantVipSucceededEvent(private val channelId: Int, val vipUserName: String) :
        LiveChatMessageEvents(channelId)

    /**
     * Two failures compare equal only when channel id, user name and error code all match.
     */
    data class GrantVipFailedEvent(
        private val channelId: Int,
        val vipUserName: String,
        val errorCode: GrantVIPErrorCode
    ) : LiveChatMessageEvents(channelId)

    data class RevokeVipSucceededEvent(private val channelId: Int, val unvipUserName: String) :
        LiveChatMessageEvents(channelId)

    data class RevokeVipFailedEvent(
        private val channelId: Int,
        val unvipUserName: String,
        val errorCode: RevokeVIPErrorCode
    ) : LiveChatMessageEvents(channelId)

    data class WhisperSentEvent(private val channelId: Int, val user: String, val threadId: String) :
        LiveChatMessageEvents(channelId)

    data class WhisperSendFailedEvent(private val channelId: Int, val errorCode: SendWhisperError) :
        LiveChatMessageEvents(channelId)

    /**
     * sendAction may be null and is private, so it affects equality and toString while consumers
     * see only message.
     */
    data class MessageSentEvent(
        private val channelId: Int,
        val message: String,
        private val sendAction: ChatSendAction?
    ) : LiveChatMessageEvents(channelId)

    /**
     * Like the other channel-only variants, two instances with the same channel id are equal.
     */
    data class VoteHelpMessageEvent(private val channelId: Int) : LiveChatMessageEvents(channelId)
    data class UpdateChatColorSuccessEvent(private val channelId: Int) : LiveChatMessageEvents(channelId)
    data class UpdateChatColorFailureEvent(private val channelId: Int) : LiveChatMessageEvents(channelId)
}

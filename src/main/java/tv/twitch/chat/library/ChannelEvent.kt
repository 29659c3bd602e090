/*
 * Sealed hierarchy of chat channel events, so a when over ChannelEvent can be exhaustive without
 * an else branch. Most cases are data classes that wrap one model object.
 * ChatChannelMessagesCleared is a singleton because it carries no payload.
 */
package tv.twitch.chat.library

import tv.twitch.chat.library.model.ChannelState
import tv.twitch.chat.library.model.ChatChannelInfo
import tv.twitch.chat.library.model.ChatChannelRestrictions
import tv.twitch.chat.library.model.ChatFirstTimeChatterNotice
import tv.twitch.chat.library.model.ChatGenericMessageNotice
import tv.twitch.chat.library.model.ChatLiveMessage
import tv.twitch.chat.library.model.ChatRaidNotice
import tv.twitch.chat.library.model.ChatSubscriptionNotice
import tv.twitch.chat.library.model.ChatUnraidNotice
import tv.twitch.chat.library.model.ChatUserInfo
import tv.twitch.chat.library.model.ErrorCode

sealed class ChannelEvent {
    data class ChatChannelStateChanged(val state: ChannelState, val errorCode: ErrorCode?) : ChannelEvent()
    data class ChatChannelLocalUserChanged(val userInfo: ChatUserInfo) : ChannelEvent()
    data class ChatChannelInfoChanged(val channelInfo: ChatChannelInfo) : ChannelEvent()
    data class ChatChannelRestrictionsChanged(val restrictions: ChatChannelRestrictions) : ChannelEvent()
    /**
     * Both fields are private, so outside code can't read them, but they still count in equals,
     * hashCode and toString.
     */
    data class ChatChannelHostTargetChanged(private val targetChannelName: String, private val numViewers: Int) : ChannelEvent()
    object ChatChannelMessagesCleared : ChannelEvent()
    data class ChatChannelMessagesReceived(val messageList: List<ChatLiveMessage>) : ChannelEvent()
    data class ChatChannelUserMessagesCleared(val clearUserId: Int) : ChannelEvent()
    /**
     * Only messageId is public. Sender and content are private and nullable, so receivers can
     * identify the deleted message but not read it.
     */
    data class ChatChannelMessageDeleted(
        val messageId: String,
        private val senderLoginName: String?,
        private val deletedMessageContent: String?
    ) : ChannelEvent()
    data class ChatChannelSubscriptionNoticeReceived(val notice: ChatSubscriptionNotice) : ChannelEvent()
    data class ChatChannelGenericNoticeReceived(val notice: ChatGenericMessageNotice) : ChannelEvent()
    data class ChatChannelRaidNoticeReceived(val notice: ChatRaidNotice) : ChannelEvent()
    data class ChatChannelUnraidNoticeReceived(val notice: ChatUnraidNotice) : ChannelEvent()
    /**
     * The notice is private, so receivers can act on this event's type and equality but not its
     * contents.
     */
    data class ChatChannelFirstTimeChatterNoticeReceived(private val notice: ChatFirstTimeChatterNotice) : ChannelEvent()
    /**
     * noticeId may be null, and params holds string key-value pairs for the notice.
     */
    data class ChatChannelNoticeReceived(val noticeId: String?, val params: Map<String, String>) : ChannelEvent()
}

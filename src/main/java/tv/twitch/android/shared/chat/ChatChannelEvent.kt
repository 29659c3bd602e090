/*
 * Models the events a chat channel can report as a closed set of immutable data classes, and every
 * one carries the Int id of its channel. Because the class is sealed, a `when` expression over it
 * can be exhaustive without an else branch, so adding a subclass makes each such `when` fail to
 * compile until it handles the new case.
 */
package tv.twitch.android.shared.chat

import tv.twitch.chat.library.model.ChannelState
import tv.twitch.chat.library.model.ChatChannelInfo
import tv.twitch.chat.library.model.ChatChannelRestrictions
import tv.twitch.chat.library.model.ChatGenericMessageNotice
import tv.twitch.chat.library.model.ChatLiveMessage
import tv.twitch.chat.library.model.ChatRaidNotice
import tv.twitch.chat.library.model.ChatSubscriptionNotice
import tv.twitch.chat.library.model.ChatUnraidNotice
import tv.twitch.chat.library.model.ChatUserInfo
import tv.twitch.chat.library.model.ErrorCode

sealed class ChatChannelEvent {
    data class ChannelGenericNoticeReceived(val channelId: Int, val chatGenericMessageNotice: ChatGenericMessageNotice) : ChatChannelEvent()
    data class ChannelInfoChanged(val channelId: Int, val channelInfo: ChatChannelInfo) : ChatChannelEvent()
    data class ChannelLocalUserChanged(val channelId: Int, val userInfo: ChatUserInfo) : ChatChannelEvent()
    /**
     * messageId is nullable, so handlers must cope with a clear event that names no message.
     */
    data class ChannelMessageCleared(val channelId: Int, val messageId: String?) : ChatChannelEvent()
    /**
     * The error here is a raw Int, unlike the nullable ErrorCode type carried by
     * ChannelStateChanged.
     */
    data class ChannelMessageSendError(val channelId: Int, val errorCode: Int) : ChatChannelEvent()
    /**
     * Carries only the channel id, unlike ChannelUserMessagesCleared, which also names a user id.
     */
    data class ChannelMessagesCleared(val channelId: Int) : ChatChannelEvent()
    data class ChannelMessagesReceived(val channelId: Int, val messageList: List<ChatLiveMessage>) : ChatChannelEvent()
    /**
     * noticeId may be null, and params is a read-only map of string keys to string values.
     */
    data class ChannelNoticeReceived(val channelId: Int, val noticeId: String?, val params: Map<String, String>) : ChatChannelEvent()
    data class ChannelRaidNoticeReceived(val channelId: Int, val chatRaidNotice: ChatRaidNotice) : ChatChannelEvent()
    data class ChannelRestrictionsChanged(val channelId: Int, val restrictions: ChatChannelRestrictions) : ChatChannelEvent()
    /**
     * errorCode is nullable, so a state change can arrive with no error attached.
     */
    data class ChannelStateChanged(val channelId: Int, val state: ChannelState, val errorCode: ErrorCode?) : ChatChannelEvent()
    /**
     * The only notice event that carries a user id in addition to the channel id.
     */
    data class ChannelSubscriptionNoticeReceived(val channelId: Int, val userId: Int, val chatSubscriptionNotice: ChatSubscriptionNotice) : ChatChannelEvent()
    data class ChannelUnraidNoticeReceived(val channelId: Int, val chatUnraidNotice: ChatUnraidNotice) : ChatChannelEvent()
    data class ChannelUserMessagesCleared(val channelId: Int, val userId: Int) : ChatChannelEvent()
}

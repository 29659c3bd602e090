/*
 * Per-channel chat updates: each subclass overrides channelId and passes it to the base, so
 * consumers can filter by channel before matching the subtype. Variants carry new viewer or
 * broadcaster info, or clear all messages, one user's, or one by id.
 */
package tv.twitch.android.shared.chat.pub.events

import tv.twitch.chat.library.model.ChatChannelInfo
import tv.twitch.chat.library.model.ChatUserInfo

sealed class ChatChannelUpdateEvents(open val channelId: Int) {

    data class ViewerInfoUpdatedEvent(override val channelId: Int, val userInfo: ChatUserInfo) : ChatChannelUpdateEvents(channelId)
    data class BroadcasterInfoUpdatedEvent(override val channelId: Int, val channelInfo: ChatChannelInfo) : ChatChannelUpdateEvents(channelId)
    data class MessagesClearedEvent(override val channelId: Int) : ChatChannelUpdateEvents(channelId)
    data class UserMessagesClearedEvent(override val channelId: Int, val userId: Int) : ChatChannelUpdateEvents(channelId)
    data class MessageClearedEvent(override val channelId: Int, val messageId: String) : ChatChannelUpdateEvents(channelId)

}

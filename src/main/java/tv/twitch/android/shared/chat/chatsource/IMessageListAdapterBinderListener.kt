/*
 * Callbacks letting the message list binder report sent messages and ask which channel is showing.
 */
package tv.twitch.android.shared.chat.chatsource

import tv.twitch.chat.library.model.ChatLiveMessage

interface IMessageListAdapterBinderListener {
    fun onChatMessagesSent(messages: List<ChatLiveMessage>)
    fun isCurrentlyShowingChannel(channelId: Int): Boolean
}

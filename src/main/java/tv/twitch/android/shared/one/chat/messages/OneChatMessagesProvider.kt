/*
 * Joins chat notices and received chat messages into one stream of ChatMessage. merge passes items
 * on as either source emits them, with no order kept between the two, and an error from either
 * source ends the merged stream.
 */
package tv.twitch.android.shared.one.chat.messages

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.shared.chat.messages.refactor.data.ChatMessage
import tv.twitch.android.shared.chat.messages.refactor.data.ChatNoticesProvider
import tv.twitch.android.shared.chat.messages.refactor.data.ReceivedChatMessagesProvider

class OneChatMessagesProvider @Inject constructor(
    private val chatNoticesProvider: ChatNoticesProvider,
    private val receivedChatMessagesProvider: ReceivedChatMessagesProvider
) {
    fun messagesObserver(): Flowable<ChatMessage> {
        return Flowable.merge<ChatMessage>(
            chatNoticesProvider.noticesObserver(),
            receivedChatMessagesProvider.messagesObserver()
        )
    }
}

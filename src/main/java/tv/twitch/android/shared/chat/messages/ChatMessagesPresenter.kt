/*
 * Declares the contract for a lifecycle-aware chat messages presenter. It is bound to a
 * ChatMessagesViewDelegate through attach and given a channel, then asked to send messages and to
 * share or update callouts. It reports what happened as Event values on a Flowable.
 */
package tv.twitch.android.shared.chat.messages

import io.reactivex.Flowable
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.callouts.PrivateCalloutsMessageUpdateEvent
import tv.twitch.android.shared.chat.model.CalloutMessageUiModel
import tv.twitch.android.shared.chat.util.ChatItemClickEvent
import tv.twitch.android.shared.messageinput.pub.ChatSendAction

interface ChatMessagesPresenter : LifecycleAware {
    /**
     * Events emitted on eventObserver: ChatMessageSent carries no data, and the others wrap a
     * click event, a clicked user with an optional message id and raw text, or a batch of users.
     */
    sealed class Event {
        object ChatMessageSent : Event()
        data class ChatMessageClickEventReceived(val event: ChatItemClickEvent) : Event()

        /**
         * @param rawMessageString The raw message containing the clicked user name, if available.
         */
        data class ChatMessageUserNameClicked(
            val user: ChatMessageUser,
            val messageId: String?,
            val rawMessageString: String?
        ) : Event()
        data class ChatMessageUsersSeen(val users: List<ChatMessageUser>) : Event()
    }

    val eventObserver: Flowable<Event>

    fun attach(viewDelegate: ChatMessagesViewDelegate)
    fun setChannel(channel: ChannelInfo)
    /**
     * action defaults to null, so callers can send plain text without a ChatSendAction.
     */
    fun sendMessage(message: String, action: ChatSendAction? = null)
    fun shareCalloutInChat(shareableCallout: CalloutMessageUiModel)
    fun updateCalloutInChat(event: PrivateCalloutsMessageUpdateEvent)

    fun setIgnoreNextSelfMessage(ignore: Boolean)
}

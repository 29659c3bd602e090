package tv.twitch.android.shared.chat.adapter.item

import tv.twitch.android.shared.chat.pub.model.messages.CensoredMessageTrackingInfo

/**
 * Clicks on parts of a message's text: a censored part asks to be revealed, and the deleted label
 * asks to show the original message again.
 */
sealed class ChatMessageClickedEvents {
    data class CensoredMessagePartClickedEvent(
        val messageId: String?,
        val trackingInfo: CensoredMessageTrackingInfo
    ) : ChatMessageClickedEvents()

    data class DeletedMessageClickedEvent(
        val messageId: String?,
        val originalMessage: CharSequence
    ) : ChatMessageClickedEvents()
}

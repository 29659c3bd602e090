/*
 * Pairs a ChatMessageInfo with a non-null message identifier as one immutable value.
 */
package tv.twitch.chat.library.model

data class ChatGenericMessageNotice(
    val messageInfo: ChatMessageInfo,
    val messageId: String
)

/*
 * Bundles a user's ChatMessageInfo with a system message string and a non-null message identifier.
 */
package tv.twitch.chat.library.model

data class ChatFirstTimeChatterNotice(
    val userMessage: ChatMessageInfo,
    val systemMessage: String,
    val messageId: String
)

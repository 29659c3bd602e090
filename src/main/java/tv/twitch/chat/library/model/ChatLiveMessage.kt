package tv.twitch.chat.library.model

/**
 * A chat live message.
 */
data class ChatLiveMessage
(
    /**
     * The message identifier. The message identifier can be null.
     */
    val messageId: String?,

    /**
     * The message information.
     */
    val messageInfo: ChatMessageInfo

)

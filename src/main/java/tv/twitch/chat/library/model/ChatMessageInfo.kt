package tv.twitch.chat.library.model

/**
 * A single chat message. It contains user info and message information.
 */
data class ChatMessageInfo
(
    /**
     * The [ChatUserInfo] of the user that sent the message.
     */
    val userInfo: ChatUserInfo,

    /**
     * The flags of this message.
     */
    val flags: ChatMessageFlags = ChatMessageFlags(),

    /**
     * The timestamp of this message, if known.
     */
    val timestamp: Long?,

    /**
     * The number of bits sent with this message.
     */
    val numBitsSent: Int,

    /**
     * The tokens of this message.
     */
    val tokens: List<MessageToken>,

    /**
     * The badges of this message.
     */
    val badges: List<ChatMessageBadge>,

    /**
     * The type of this message.
     */
    val messageType: String,

    /**
     * The Map of tags and their values.
     */
    val messageTags: Map<String, String>
)

package tv.twitch.chat.library.model

/**
 * The Flags for a [ChatMessageInfo].
 */
data class ChatMessageFlags(
    val action: Boolean = false,
    val notice: Boolean = false,
    val ignored: Boolean = false,
    val deleted: Boolean = false,
    val containsBits: Boolean = false
)

package tv.twitch.chat.library.model

/**
 * A chat message badge
 */
data class ChatMessageBadge(
    val name: String,
    val version: String
)

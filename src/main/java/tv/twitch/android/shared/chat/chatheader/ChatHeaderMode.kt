package tv.twitch.android.shared.chat.chatheader

/**
 * Current mode (type) of the chat header.
 */
enum class ChatHeaderMode {
    /**
     * Header layout used when chats are combined.
     */
    COMBINED_CHAT,
    DEFAULT,
}

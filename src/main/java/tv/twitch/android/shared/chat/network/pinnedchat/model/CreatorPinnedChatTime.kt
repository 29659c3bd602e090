package tv.twitch.android.shared.chat.network.pinnedchat.model

/**
 * Times of a pinned chat message in epoch milliseconds: when the message was sent, when it was
 * pinned (or last updated), and when the pin ends (null for a pin without an end).
 */
data class CreatorPinnedChatTime(
    val timeMessageSentMS: Long?,
    val timeMessagePinnedMS: Long,
    val timeMessageUnpinnedMS: Long?
)

package tv.twitch.chat.library.model

/**
 * The receiver of a gifted subscription; the names are absent when the tags lack them.
 */
data class ChatSubscriptionNoticeRecipient(
    val userName: String?,
    val displayName: String?,
    val userId: Int
)

/*
 * Identifies a chat message's sender; every field may be null.
 */
package tv.twitch.android.shared.chat.messages

data class ChatMessageUser(
    val userId: Int?,
    val username: String?,
    val displayName: String?
)

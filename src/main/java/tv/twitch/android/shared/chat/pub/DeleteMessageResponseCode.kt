/*
 * Outcome codes for deleting a chat message: SUCCESS or a failure reason.
 */
package tv.twitch.android.shared.chat.pub

enum class DeleteMessageResponseCode {
    SUCCESS,
    UNKNOWN,
    FORBIDDEN,
    TARGET_IS_BROADCASTER,
    TARGET_IS_MODERATOR
}

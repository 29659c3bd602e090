/*
 * Outcome codes for making a user a moderator: SUCCESS or a failure reason.
 */
package tv.twitch.android.shared.chat.pub

enum class ModUserResponseCode {
    SUCCESS,
    UNKNOWN,
    FORBIDDEN,
    TARGET_NOT_FOUND,
    CHANNEL_NOT_FOUND,
    TARGET_IS_CHAT_BANNED,
    TARGET_ALREADY_MOD,
}

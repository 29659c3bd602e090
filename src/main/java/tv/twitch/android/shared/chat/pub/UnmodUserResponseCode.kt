/*
 * Outcome codes for removing a moderator: SUCCESS or a failure reason.
 */
package tv.twitch.android.shared.chat.pub

enum class UnmodUserResponseCode {
    SUCCESS,
    UNKNOWN,
    FORBIDDEN,
    TARGET_NOT_FOUND,
    CHANNEL_NOT_FOUND,
    TARGET_NOT_MOD
}

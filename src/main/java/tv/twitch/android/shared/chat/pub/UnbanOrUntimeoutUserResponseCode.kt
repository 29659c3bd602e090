/*
 * Outcome codes for lifting a ban or timeout: SUCCESS or a failure reason.
 */
package tv.twitch.android.shared.chat.pub

enum class UnbanOrUntimeoutUserResponseCode {
    SUCCESS,
    UNKNOWN,
    FORBIDDEN,
    TARGET_NOT_FOUND,
    TARGET_NOT_BANNED,
}

/*
 * Outcome codes for banning a user: SUCCESS plus failure reasons, with no conflict or rate-limit
 * values.
 */
package tv.twitch.android.shared.chat.pub

enum class BanUserResponseCode {
    SUCCESS,
    UNKNOWN,
    FORBIDDEN,
    TARGET_NOT_FOUND,
    TARGET_IS_SELF,
    TARGET_IS_ANONYMOUS,
    TARGET_IS_MOD,
    TARGET_IS_BROADCASTER,
    TARGET_IS_STAFF,
    TARGET_IS_ADMIN,
    TARGET_IS_GLOBAL_MOD,
    TARGET_ALREADY_BANNED,
    DURATION_INVALID
}

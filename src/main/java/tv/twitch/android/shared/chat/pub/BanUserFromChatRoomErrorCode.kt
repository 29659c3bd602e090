/*
 * Lists the failure reasons a request to ban a user from a chat room can report.
 */
package tv.twitch.android.shared.chat.pub

/**
 * Has no SUCCESS value, but adds CONFLICT_OPERATION and RATE_EXCEEDED.
 */
enum class BanUserFromChatRoomErrorCode {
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
    DURATION_INVALID,
    CONFLICT_OPERATION,
    RATE_EXCEEDED
}

/*
 * Failure reasons for granting VIP status; it holds no success value.
 */
package tv.twitch.android.shared.chat.pub

enum class GrantVIPErrorCode {
    CHANNEL_NOT_FOUND,
    FORBIDDEN,
    GRANTEE_ALREADY_VIP,
    GRANTEE_CHAT_BANNED,
    GRANTEE_NOT_FOUND,
    MAX_VIPS_REACHED,
    VIP_ACHIEVEMENT_INCOMPLETE,
    UNKNOWN
}

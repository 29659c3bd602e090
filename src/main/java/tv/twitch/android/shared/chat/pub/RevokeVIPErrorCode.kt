/*
 * Failure reasons for revoking VIP status; it holds no success value.
 */
package tv.twitch.android.shared.chat.pub

enum class RevokeVIPErrorCode {
    CHANNEL_NOT_FOUND,
    FORBIDDEN,
    REVOKEE_NOT_FOUND,
    REVOKEE_NOT_VIP,
    UNKNOWN
}

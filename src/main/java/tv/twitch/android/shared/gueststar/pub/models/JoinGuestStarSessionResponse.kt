/*
 * Result of a session join: a singleton Success, or an Error carrying its code.
 */
package tv.twitch.android.shared.gueststar.pub.models

sealed class JoinGuestStarSessionResponse {
    object Success : JoinGuestStarSessionResponse()
    data class Error(val code: JoinGuestStarSessionErrorCode) : JoinGuestStarSessionResponse()
}

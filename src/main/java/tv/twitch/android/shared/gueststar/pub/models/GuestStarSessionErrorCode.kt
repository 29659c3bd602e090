/*
 * Two session error codes: host not available and network error.
 */
package tv.twitch.android.shared.gueststar.pub.models

enum class GuestStarSessionErrorCode {
    HostNotAvailable, NetworkError
}

package tv.twitch.android.shared.login.components.pub.models

/**
 * UNKNOWN_ERROR and UNKNOWN are separate entries, so code that handles one of them does not cover
 * the other.
 */
enum class ResetUsernameErrorCode {
    TOKEN_INVALID, // Invalid token
    REQUESTS_THROTTLED, // Too many requests - a rate limit was reached
    LOGIN_UNAVAILABLE, // New username taken
    LOGIN_TOO_SHORT, // New username is too short
    LOGIN_TOO_LONG, // New username is too long
    LOGIN_CONTAINS_INVALID_CHARACTERS, // Username is invalid
    UNKNOWN_ERROR,
    UNKNOWN
}

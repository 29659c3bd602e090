/*
 * Fixed set of codes that a failed follow-user attempt can be classified into.
 */
package tv.twitch.android.models

enum class FollowUserErrorCode {
    FORBIDDEN,
    TOO_MANY_FOLLOWS,
    UNVERIFIED_PHONE,
    UNVERIFIED_EMAIL,
    UNVERIFIED_PHONE_AND_EMAIL,
    UNKNOWN
}

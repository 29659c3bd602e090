/*
 * Failure reasons for creating a shoutout; CreateShoutoutResponse carries one of these, or null,
 * as errorCode.
 */
package tv.twitch.android.shared.shoutouts.pub

enum class CreateShoutoutErrorCode {
    PERMISSION_DENIED,
    MAX_SHOUTOUTS_REACHED,
    ALREADY_SHOUTING_OUT,
    INVALID_BROADCASTER,
    INVALID_SOURCE_CHANNEL,
    INVALID_TARGET_CHANNEL,
    CANNOT_SHOUTOUT_BROADCASTER,
    CANNOT_SHOUTOUT_CHANNEL,
    OFFLINE_BROADCASTER,
    UNKNOWN
}

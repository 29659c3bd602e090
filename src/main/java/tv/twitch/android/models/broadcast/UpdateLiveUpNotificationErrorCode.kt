/*
 * Enumerates the error codes of a live-up notification update, including Unknown.
 */
package tv.twitch.android.models.broadcast

enum class UpdateLiveUpNotificationErrorCode {
    AutomodCheckFailed,
    NotificationTooLong,
    UserNotFound,
    Unknown
}

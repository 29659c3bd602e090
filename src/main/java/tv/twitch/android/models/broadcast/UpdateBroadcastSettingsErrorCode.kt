/*
 * Enumerates the error codes of a broadcast-settings update, including an Unknown case.
 */
package tv.twitch.android.models.broadcast

enum class UpdateBroadcastSettingsErrorCode {
    AuthFailure,
    GameNameTooLong,
    InvalidLanguage,
    RequestsThrottled,
    StatusTooLong,
    StatusUsesBannedWords,
    Unknown
}

/*
 * Defines video stream settings errors as singleton objects under a sealed class, so a when
 * expression can cover them exhaustively.
 */
package tv.twitch.android.models.broadcast

sealed class VideoStreamSettingsErrorCode {
    object InvalidArgument : VideoStreamSettingsErrorCode()
    object ChannelNotFound : VideoStreamSettingsErrorCode()
    object PermissionDenied : VideoStreamSettingsErrorCode()
    object Unknown : VideoStreamSettingsErrorCode()
}

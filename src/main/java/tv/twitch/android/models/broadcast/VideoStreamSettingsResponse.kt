/*
 * Represents a video stream settings result: success with the shouldArchiveVods flag, or an error
 * code.
 */
package tv.twitch.android.models.broadcast

sealed class VideoStreamSettingsResponse {
    data class Success(val shouldArchiveVods: Boolean) : VideoStreamSettingsResponse()
    data class Error(val code: VideoStreamSettingsErrorCode) : VideoStreamSettingsResponse()
}

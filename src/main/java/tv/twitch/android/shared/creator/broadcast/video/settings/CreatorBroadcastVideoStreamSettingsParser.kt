/*
 * Turns video stream settings responses into app values. The query result becomes a Boolean, and
 * the mutation result becomes Success or Error, with GraphQL error codes mapped onto the app's own
 * error enum.
 */
package tv.twitch.android.shared.creator.broadcast.video.settings

import javax.inject.Inject
import tv.twitch.android.models.broadcast.VideoStreamSettingsErrorCode
import tv.twitch.android.models.broadcast.VideoStreamSettingsResponse
import tv.twitch.gql.CurrentUserArchiveVodsSettingQuery
import tv.twitch.gql.VideoStreamSettingsMutation

class CreatorBroadcastVideoStreamSettingsParser @Inject constructor() {

    /**
     * Any null along the path, such as no current user, channel or settings, defaults to true.
     */
    fun parseArchiveVodSettings(data: CurrentUserArchiveVodsSettingQuery.Data): Boolean =
        data.currentUser?.channel?.videoStreamSettings?.shouldArchiveVODs ?: true

    fun parseVideoStreamSettings(data: VideoStreamSettingsMutation.Data): VideoStreamSettingsResponse {
        val responseChannel =
            data.updateVideoStreamSettings?.channel?.videoStreamSettings?.shouldArchiveVODs

        // A present shouldArchiveVODs alone decides success; otherwise the error code is read,
        // even when the error object itself is absent.
        return if (responseChannel != null) {
            VideoStreamSettingsResponse.Success(responseChannel)
        } else {
            val error = convert(data.updateVideoStreamSettings?.error?.code)
            VideoStreamSettingsResponse.Error(error)
        }
    }

    /**
     * UNKNOWN__ and null both map to Unknown, so a response with no error object still yields an
     * Error with a code.
     */
    private fun convert(error: tv.twitch.gql.type.UpdateVideoStreamSettingsErrorCode?) =
        when (error) {
            tv.twitch.gql.type.UpdateVideoStreamSettingsErrorCode.CHANNEL_NOT_FOUND -> VideoStreamSettingsErrorCode.ChannelNotFound
            tv.twitch.gql.type.UpdateVideoStreamSettingsErrorCode.INVALID_ARGUMENT -> VideoStreamSettingsErrorCode.InvalidArgument
            tv.twitch.gql.type.UpdateVideoStreamSettingsErrorCode.PERMISSION_DENIED -> VideoStreamSettingsErrorCode.PermissionDenied
            tv.twitch.gql.type.UpdateVideoStreamSettingsErrorCode.UNKNOWN__,
            null -> VideoStreamSettingsErrorCode.Unknown
        }
}

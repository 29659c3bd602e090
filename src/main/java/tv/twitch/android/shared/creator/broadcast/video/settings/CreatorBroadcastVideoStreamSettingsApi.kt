/*
 * Sends GraphQL requests for video stream settings. One query reads the current user's archive-VOD
 * flag, and two mutations share VideoStreamSettingsMutation, each setting a single field of the
 * input. Results pass through the parser's method references, so every call returns a Single of
 * already-mapped values.
 */
package tv.twitch.android.shared.creator.broadcast.video.settings

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.broadcast.VideoStreamSettingsResponse
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.gql.CurrentUserArchiveVodsSettingQuery
import tv.twitch.gql.VideoStreamSettingsMutation
import tv.twitch.gql.type.UpdateVideoStreamSettingsInput

class CreatorBroadcastVideoStreamSettingsApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val videoStreamSettingsParser: CreatorBroadcastVideoStreamSettingsParser,
) {

    /**
     * Takes no channel id because the query reads the current user's setting; a missing value
     * parses to true.
     */
    fun fetchCurrentArchiveVodsSetting(): Single<Boolean> =
        graphQlService.singleForQuery(
            CurrentUserArchiveVodsSettingQuery(),
            videoStreamSettingsParser::parseArchiveVodSettings,
            true
        )

    fun updateArchiveVodsSetting(channelId: Int, enabled: Boolean): Single<VideoStreamSettingsResponse> {
        // Only shouldArchiveVODs is given, and the channel id is sent as a decimal string, so 1234
        // becomes "1234".
        val input = UpdateVideoStreamSettingsInput(
            channelID = channelId.toString(),
            shouldArchiveVODs = Optional.Present(enabled)
        )
        return graphQlService.singleForMutation(
            VideoStreamSettingsMutation(input),
            videoStreamSettingsParser::parseVideoStreamSettings
        )
    }

    fun updateDisconnectProtectionSetting(channelId: Int, enabled: Boolean): Single<VideoStreamSettingsResponse> {
        // Uses the same mutation but sets shouldShowDisconnectSlate. The response is still parsed
        // from shouldArchiveVODs, so a Success carries the archive flag and not this setting.
        val input = UpdateVideoStreamSettingsInput(
            channelID = channelId.toString(),
            shouldShowDisconnectSlate = Optional.Present(enabled)
        )
        return graphQlService.singleForMutation(
            VideoStreamSettingsMutation(input),
            videoStreamSettingsParser::parseVideoStreamSettings
        )
    }
}

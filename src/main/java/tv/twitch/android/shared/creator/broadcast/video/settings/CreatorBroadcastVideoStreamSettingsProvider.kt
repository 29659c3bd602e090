/*
 * Passes video stream settings calls through to the API. The archive calls are forwarded as they
 * are, while the disconnect protection update is reduced to a Completable.
 */
package tv.twitch.android.shared.creator.broadcast.video.settings

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.broadcast.VideoStreamSettingsErrorCode
import tv.twitch.android.models.broadcast.VideoStreamSettingsResponse

class CreatorBroadcastVideoStreamSettingsProvider @Inject constructor(
    private val videoStreamSettingsApi: CreatorBroadcastVideoStreamSettingsApi,
) {

    fun fetchArchiveVodsSetting(): Single<Boolean> =
        videoStreamSettingsApi.fetchCurrentArchiveVodsSetting()

    fun updateArchiveVodsSetting(
        channelId: Int,
        enabled: Boolean
    ): Single<VideoStreamSettingsResponse> =
        videoStreamSettingsApi.updateArchiveVodsSetting(channelId, enabled)

    fun updateDisconnectProtectionSetting(
        channelId: Int,
        enabled: Boolean
    ): Completable {
        // Any API error becomes an Unknown Error response, and every response, Success or Error,
        // then maps to completion, so the returned Completable never signals failure from this
        // chain.
        return videoStreamSettingsApi.updateDisconnectProtectionSetting(channelId, enabled)
            .onErrorReturn {
                VideoStreamSettingsResponse.Error(VideoStreamSettingsErrorCode.Unknown)
            }.flatMapCompletable {
                Completable.complete()
            }
    }
}

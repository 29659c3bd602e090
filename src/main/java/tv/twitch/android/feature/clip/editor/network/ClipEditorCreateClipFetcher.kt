/*
 * Starts clip creation for a live stream or a VOD and chains the outcome into CreateClipPoller. A
 * successful creation is replaced by the poller's Single for the new clip's slug. An error
 * response is passed through unchanged. The two public methods differ only in the mode and in
 * where the ids come from.
 */
package tv.twitch.android.feature.clip.editor.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodModel

class ClipEditorCreateClipFetcher @Inject constructor(
    private val clipsApi: ClipEditorApi,
    private val createClipPoller: CreateClipPoller
) {

    private fun createClip(
        mode: CreateClipMode,
        id: Long,
        channelId: Int,
        offset: Long
    ): Single<CreateClipResponse> {
        // The Long offset is widened to Double to match the API, so 42 is sent as 42.0.
        return clipsApi.createClip(mode, id, channelId, offset.toDouble())
            .flatMap {
                when (it) {
                    is CreateClipResponse.Success -> {
                        // The caller receives the poller's response rather than this first
                        // Success.
                        createClipPoller.createSingle(it.clip.clipSlugId)
                    }
                    is CreateClipResponse.Error -> Single.just(it)
                }
            }
    }

    fun createClipForStream(streamModel: StreamModel, offset: Long): Single<CreateClipResponse> {
        return createClip(CreateClipMode.LIVE, streamModel.id, streamModel.channelId, offset)
    }

    fun createClipForVod(vodModel: VodModel, offset: Long): Single<CreateClipResponse> {
        // When the VOD has no channel, 0 is sent as the channel id.
        return createClip(CreateClipMode.VOD, vodModel.getNumericId(), vodModel.channel?.id ?: 0, offset)
    }
}

package tv.twitch.android.shared.creator.stream.info

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.broadcast.BroadcastSettingsModel
import tv.twitch.android.models.broadcast.SetContentLabelsResponse
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.creator.stream.info.network.BroadcastInfoResponse
import tv.twitch.android.shared.creator.stream.info.network.StreamInfoApi
import tv.twitch.android.shared.creator.stream.info.network.UpdateChannelModel
import tv.twitch.android.shared.creator.stream.info.network.contentlabels.ContentLabelsApi
import tv.twitch.android.shared.creator.stream.info.network.contentlabels.UpdateContentLabelsError
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

/**
 * Fetch/update StreamInfo, including the category and content labels.
 *
 * The class doesn't hold any mutable state.
 */
class StreamInfoFetcher @Inject constructor(
    private val channelInfo: ChannelInfo,
    private val streamInfoApi: StreamInfoApi,
    private val contentLabelsApi: ContentLabelsApi
) {

    /**
     *  Fetch the current stream info for the channel.
     */
    fun fetchBroadcastInfo(): Single<BroadcastInfoResponse> {
        // Logging only observes the result; success values and errors still reach the subscriber
        // unchanged.
        return streamInfoApi.fetchStreamInfoForChannel(channelInfo.id.toString())
            .doOnSuccess {
                Logger.d(LogTag.STREAM_INFO_FETCHER, "Fetching BroadcastInfo / StreamInfo Success")
            }
            .doOnError {
                Logger.e(LogTag.STREAM_INFO_FETCHER, "Fetching BroadcastInfo / StreamInfo Error")
            }
    }

    /**
     * Update the channel information.
     *
     * The category & content labels are updated first; a content labels error is emitted as
     * [UpdateContentLabelsError] and the rest of the channel info is then not updated.
     *
     * @param model the new [UpdateChannelModel] of the properties you are updating
     */
    fun updateBroadcastInfo(model: UpdateChannelModel): Single<BroadcastSettingsModel> {

        // The same id string is used for both calls, so labels and channel info always target one
        // channel.
        val channelId = channelInfo.id.toString()

        // update content labels first
        return contentLabelsApi.updateContentLabelsAndCategory(
            channelId = channelId,
            contentLabels = model.contentLabels ?: emptyList(),
            categoryId = model.game
        ).flatMap { contentLabelsResponse ->
            when (val response = contentLabelsResponse.get()) {
                is SetContentLabelsResponse.Error -> {
                    // A content labels failure ends the chain here, so updateStreamInfoForChannel
                    // is never called and the rest of the channel info stays unchanged.
                    Single.error(UpdateContentLabelsError(response))
                }
                // A null response is treated like Success: the channel update still runs, and its
                // result is passed through without a contentLabelsResponse copied in.
                SetContentLabelsResponse.Success, null -> {
                    // if content labels succeed, continue with the rest of the channel update
                    this.streamInfoApi.updateStreamInfoForChannel(channelId, model).map {
                        // carry over the content labels response
                        response?.let { labelsResponse -> it.copy(contentLabelsResponse = labelsResponse) }
                            ?: it
                    }
                }
            }
        }.doOnSuccess { Logger.d(LogTag.STREAM_INFO_FETCHER, "Updating channel model Success") }
            .doOnError { Logger.e(LogTag.STREAM_INFO_FETCHER, "Updating channel model Error") }
    }
}

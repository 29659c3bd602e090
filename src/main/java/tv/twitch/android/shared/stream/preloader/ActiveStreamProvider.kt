/*
 * Resolves a Playable into a Single of an optional ActiveStreamResponse, choosing the fetch by the
 * Playable's runtime type. Partial models are looked up through ActiveStreamApi by channel id or
 * name, with latency tracking around the request. Full stream models get channel metadata filled
 * in by ChannelMetadataProvider and are wrapped as ActiveStream. Failures in either path become an
 * empty Optional rather than an error, and the chosen Single is passed through async() before it
 * is returned.
 */
package tv.twitch.android.shared.stream.preloader

import io.reactivex.Single
import java.security.InvalidParameterException
import javax.inject.Inject
import tv.twitch.android.models.ActiveStreamResponse
import tv.twitch.android.models.PartialStreamModel
import tv.twitch.android.models.Playable
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.player.network.stream.ActiveStreamApi
import tv.twitch.android.util.Optional
import tv.twitch.android.util.async
import tv.twitch.android.util.toOptional

class ActiveStreamProvider @Inject constructor(
    private val activeStreamApi: ActiveStreamApi,
    private val latencyTracker: LatencyTracker,
    private val channelMetadataProvider: ChannelMetadataProvider,
) {
    companion object {
        private const val FETCH_PARTIAL_MODEL_EVENT_TAG = "stream_preloader_stream_model_fetch"
    }

    /**
     * Needs a nonzero channelId or a non-null channelName; with neither, it throws
     * InvalidParameterException when called instead of returning a Single.
     */
    private fun getPartialStreamUpdateObservable(partialStreamModel: PartialStreamModel): Single<Optional<ActiveStreamResponse>> {
        // A channel id of 0 is treated as missing, so the channel name is used instead
        return partialStreamModel.channelId.takeUnless { it == 0 }?.let {
            activeStreamApi.getActiveStreamById(it)
        } ?: activeStreamApi.getActiveStreamByName(
            partialStreamModel.channelName
                ?: throw InvalidParameterException("Channel name or id required to fetch an ActiveStreamResponse")
        )
    }

    /**
     * stopTracking sits after onErrorReturn, so it also runs when the fetch failed and an empty
     * Optional was substituted.
     */
    private fun updatePartialStreamModel(playable: PartialStreamModel): Single<Optional<ActiveStreamResponse>> {
        return getPartialStreamUpdateObservable(playable).doOnSubscribe {
            latencyTracker.startTracking(FETCH_PARTIAL_MODEL_EVENT_TAG)
        }.onErrorReturn {
            Optional.empty()
        }.doOnSuccess {
            latencyTracker.stopTracking(FETCH_PARTIAL_MODEL_EVENT_TAG)
        }
    }

    private fun updateStreamModel(streamModel: StreamModel, fmpTrackingId: FmpTrackingId): Single<Optional<ActiveStreamResponse>> {
        return channelMetadataProvider.updateModelWithMetadata(streamModel, fmpTrackingId)
            .map {
                ActiveStreamResponse.ActiveStream(it).toOptional<ActiveStreamResponse>()
            }
            .onErrorReturn {
                Optional.empty()
            }
    }

    fun observeActiveStream(playable: Playable, fmpTrackingId: FmpTrackingId): Single<Optional<ActiveStreamResponse>> {
        // Playables of any other type yield an empty Optional without a network call.
        return when (playable) {
            is PartialStreamModel -> updatePartialStreamModel(playable)
            is StreamModel -> updateStreamModel(playable, fmpTrackingId)
            else -> Single.just(Optional.empty())
        }.async()
    }
}

/*
 * Ensures a StreamModel carries channel metadata, fetching it through IChannelApi only when it is
 * absent and timing that fetch with FmpTracker.
 */
package tv.twitch.android.shared.stream.preloader

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.analytics.theatre.FmpTracker
import tv.twitch.android.shared.api.pub.channel.IChannelApi
import tv.twitch.android.util.async

class ChannelMetadataProvider @Inject constructor(private val channelApi: IChannelApi, private val fmpTracker: FmpTracker) {
    fun updateModelWithMetadata(model: StreamModel, fmpTrackingId: FmpTrackingId): Single<StreamModel> {
        return if (model.channel.channelMetadata == null) {
            channelApi.fetchChannelMetadata(model.channel.id).map {
                // Mutates the given model in place, so callers holding the same instance see the
                // metadata too.
                model.channel.channelMetadata = it
                model
            }.async().doOnSubscribe {
                fmpTracker.startChannelMetadataFetchTimer(fmpTrackingId)
            }.doOnSuccess {
                fmpTracker.stopChannelMetadataFetchTimer(fmpTrackingId)
            }.doOnError {
                // Errors still stop the timer, passing true, and then propagate to the subscriber.
                fmpTracker.stopChannelMetadataFetchTimer(fmpTrackingId, true)
            }
        } else {
            // Metadata already present: the model is returned as is, with no request and no
            // timing.
            Single.just(model)
        }
    }
}

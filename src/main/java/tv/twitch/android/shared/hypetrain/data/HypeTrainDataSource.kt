/*
 * Gives hype train data for one channel in two ways. A one-shot API fetch returns the current
 * state. A pubsub subscription streams V2 events, and each outcome is reported to the tracker as
 * availability.
 */
package tv.twitch.android.shared.hypetrain.data

import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.chat.pub.api.HypeTrainApi
import tv.twitch.android.shared.chat.pub.model.HypeTrainResponse
import tv.twitch.android.shared.hypetrain.analytics.HypeTrainTracker
import tv.twitch.android.shared.hypetrain.model.HypeTrainPubSubEventV2

class HypeTrainDataSource @Inject constructor(
    private val pubSubController: PubSubController,
    private val hypeTrainApi: HypeTrainApi,
    private val hypeTrainTracker: HypeTrainTracker,
) : IHypeTrainDataSource {
    override fun fetchHypeTrain(channelId: Int): Single<HypeTrainResponse> {
        // The API takes the channel id as a string, so the integer id is converted here. For
        // example, 12345 becomes "12345".
        return hypeTrainApi.getHypeTrain(channelId.toString())
    }

    override fun hypeTrainPubSubEventObserverV2(channelId: Int): Flowable<HypeTrainPubSubEventV2> {
        // The topic is scoped to the channel, and payloads are parsed as HypeTrainPubSubEventV2.
        // The error callback records Unavailable along with the error's message.
        return pubSubController.subscribeToTopic(
            PubSubTopic.HYPE_TRAIN_EVENTS_V2.forChannelId(channelId),
            HypeTrainPubSubEventV2::class.java,
        ) { error ->
            hypeTrainTracker.trackAvailability(Availability.Unavailable(error.message))
        }.doOnNext {
            // doOnNext fires only for emitted events, so each event received records
            // Available.
            hypeTrainTracker.trackAvailability(Availability.Available)
        }
    }
}

/*
 * Waits for the signed-in user's stream to go live, then fetches that stream's info. The pub-sub
 * updates are filtered to the first stream-up event, and its contents are dropped. The
 * subscription to them is made on the main thread. Ten seconds after that event, the info request
 * runs, wrapped in retryWithInterval.
 */
package tv.twitch.android.shared.creator.stream.info

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.broadcast.StreamInfoResponse
import tv.twitch.android.network.retryWithInterval
import tv.twitch.android.shared.creator.stream.info.network.StreamInfoApi
import tv.twitch.android.shared.stream.pubsub.StreamUpdatePubSubClient
import tv.twitch.android.shared.stream.pubsub.model.StreamUpdatePubSubEvent

class StreamIdFetcher @Inject constructor(
    private val streamApi: StreamInfoApi,
    private val twitchAccountManager: TwitchAccountManager,
    private val streamUpdatePubSubClient: StreamUpdatePubSubClient
) {

    /**
     * Nothing is emitted until a stream-up event arrives. If the updates complete without one,
     * take(1) and ignoreElements still complete, so the timer and fetch run anyway.
     */
    fun fetchCurrentStreamId(includesArchiveVideoId: Boolean): Single<StreamInfoResponse> {
        return streamUpdatePubSubClient
            .streamUpdates(twitchAccountManager.userId.toString())
            .ofType(StreamUpdatePubSubEvent.StreamUpEvent::class.java)
            .take(1)
            .ignoreElements()
            .subscribeOn(AndroidSchedulers.mainThread())
            .andThen(Single.timer(10, TimeUnit.SECONDS)) // Wait after the stream goes up before fetching its info
            .flatMap {
                streamApi.fetchCurrentStreamInfo(includesArchiveVideoId).retryWithInterval(3, 10_000)
            }
    }

    companion object
}

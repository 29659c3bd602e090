package tv.twitch.android.shared.broadcast

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.app.broadcast.BroadcastProvider
import tv.twitch.android.app.broadcast.LiveStatus
import tv.twitch.android.app.broadcast.isBroadcasting
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.streams.StreamType
import tv.twitch.android.shared.stream.pubsub.StreamUpdatePubSubClient
import tv.twitch.android.shared.stream.pubsub.model.StreamUpdatePubSubEvent

/**
 * Live status of the signed-in user's own channel: stream up and down events of the user's
 * playback topic, plus the broadcasts this device starts and ends (game or IRL broadcast).
 */
@Singleton
class CurrentUserLiveStatusProvider @Inject constructor(
    private val twitchAccountManager: TwitchAccountManager,
    private val streamUpdatePubSubClient: StreamUpdatePubSubClient,
) : BroadcastProvider {

    private val mobileLiveStatusObserver = StateObserver<LiveStatus>(LiveStatus.Unknown)
    private var lastLiveStatus: LiveStatus = LiveStatus.Unknown
    private var mobileBroadcasting = false

    /**
     * Id of the stream this device broadcasts; an Online status pushed afterwards carries it.
     */
    var mobileStreamId: Long? = null
        set(value) {
            field = value
            if (mobileBroadcasting) {
                mobileLiveStatusObserver.pushState(LiveStatus.Online(value?.toString(), StreamType.LIVE_VIDEO))
            }
        }

    override val currentUserStatusUpdates: Flowable<LiveStatus>
        get() = Flowable.merge(
            mobileLiveStatusObserver.stateObserver(),
            // The topic is keyed by the user id read at subscription time, so a later sign-in is
            // picked up by the next subscriber.
            Flowable.defer { streamUpdatePubSubClient.streamUpdates(twitchAccountManager.userId.toString()) }
                .filter { it is StreamUpdatePubSubEvent.StreamUpEvent || it is StreamUpdatePubSubEvent.StreamDownEvent }
                .map { event ->
                    if (event is StreamUpdatePubSubEvent.StreamUpEvent) {
                        LiveStatus.Online(mobileStreamId?.toString(), StreamType.LIVE_VIDEO)
                    } else {
                        LiveStatus.Offline
                    }
                }
        ).distinctUntilChanged()
            .doOnNext { lastLiveStatus = it }

    fun setIsMobileBroadcasting(isBroadcasting: Boolean) {
        if (mobileBroadcasting == isBroadcasting) return
        mobileBroadcasting = isBroadcasting
        mobileLiveStatusObserver.pushState(
            if (isBroadcasting) {
                LiveStatus.Online(mobileStreamId?.toString(), StreamType.LIVE_VIDEO)
            } else {
                // A finished broadcast keeps no stream id for the next one.
                mobileStreamId = null
                LiveStatus.Offline
            }
        )
    }

    override fun isBroadcasting(): Boolean = mobileBroadcasting || lastLiveStatus.isBroadcasting()

    override fun isMobileBroadcasting(): Boolean = mobileBroadcasting
}

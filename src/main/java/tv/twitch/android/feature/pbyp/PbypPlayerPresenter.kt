/*
 * Wraps one lazily created single-stream player presenter and configures it as a muted,
 * bitrate-capped secondary player. initialize must run before activation: it stores the stream,
 * registers the inner player, applies the player settings, adds tracking properties and loads the
 * stream. onActive recreates the player and plays it, and onInactive stops it and releases its
 * resources, so each activation builds a fresh player. Tracking snapshots, manifest responses and
 * SureStream ad start events are all read from the same inner player.
 */
package tv.twitch.android.feature.pbyp

import io.reactivex.Flowable
import io.reactivex.Observable
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsUtil
import tv.twitch.android.core.analytics.EventProperty
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.ads.PbypTrackingSnapshot
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.player.presenters.SingleStreamPlayerPresenter
import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate

/**
 * Presenter for the main player in PbypPresenter. Can be used directly for more player-specific
 * controls.
 */
class PbypPlayerPresenter @Inject constructor(
    private val playerPresenterFactory: SingleStreamPlayerPresenter.Factory,
    private val analyticsUtil: AnalyticsUtil
) : BasePresenter() {
    companion object {}
    /**
     * Created from the factory with the NORMAL type on first access; initialize later switches it
     * to PBYP.
     */
    private val playerPresenter: SingleStreamPlayerPresenter by lazy {
        playerPresenterFactory.createSingleStreamPlayerPresenter(VideoRequestPlayerType.NORMAL)
    }

    /**
     * Stays null until initialize runs and is never cleared here; PbypPresenter treats null as
     * meaning setup has not happened yet.
     */
    var stream: StreamModel? = null
        private set

    fun attachViewDelegate(playerviewDelegate: PlayerViewDelegate) {
        playerPresenter.attachViewDelegate(playerviewDelegate)
    }

    /**
     * Reads mute state, playback session id and latency from the inner player at call time; gameId
     * is null before initialize.
     */
    fun getCurrentTrackingMetadata(surestreamAdId: String): PbypTrackingSnapshot {
        return PbypTrackingSnapshot(
            playerPresenter.isMuted(),
            playerPresenter.playerTracker.playbackSessionId,
            playerPresenter.getHandwaveLatencyMs(),
            surestreamAdId,
            stream?.gameId
        )
    }

    /**
     * Manifest responses of the underlying player.
     */
    val manifestObservable: Observable<ManifestResponse>
        get() = playerPresenter.manifestObservable

    /**
     * @param streamModel The stream to play.
     */
    fun initialize(streamModel: StreamModel) {
        this.stream = streamModel
        registerSubPresentersForLifecycleEvents(playerPresenter)

        playerPresenter.setShouldSaveLastWatchedPosition(false)
        playerPresenter.setMuted(true)
        playerPresenter.setPlayerType(VideoRequestPlayerType.PBYP)
        playerPresenter.shouldTrackAudienceMeasurement(false)
        // Caps automatic bitrate selection at 1,000,000 for this secondary player.
        playerPresenter.setMaxAutoBitrate(1_000_000)

        // configure custom video properties for player tracking
        playerPresenter.playerTracker.customVideoPropertiesProviders.add {
            // Copies client app and device id from the static global analytics properties into
            // each property map the tracker fills.
            it[EventProperty.CLIENT_APP.toString()] = analyticsUtil.staticGlobalProperties[EventProperty.CLIENT_APP.toString()]
            it[EventProperty.DEVICE_ID.toString()] = analyticsUtil.staticGlobalProperties[EventProperty.DEVICE_ID.toString()]
            // VOD type is written as an explicit null rather than left absent.
            it[EventProperty.VOD_TYPE.toString()] = null
        }

        playerPresenter.initialize(streamModel, true)
    }

    /** Emits once player starts playing surestream ad.
     * @return Flowable<Unit> observer.
     */
    fun observeSureStreamAdStartedEvent(): Flowable<Unit> {
        // Keeps only SureStream ad start metadata and maps each to Unit, so subscribers learn only
        // that it happened.
        return playerPresenter.playerMetadataObserver().ofType(PlayerEvent.Metadata.Ads.OnSurestreamAdStarted::class.java)
            .map {}
    }

    override fun onActive() {
        // Recreating before play gives each activation a new player, because onInactive released
        // the previous one.
        playerPresenter.recreatePlayer()
        playerPresenter.play()
        super.onActive()
    }

    override fun onInactive() {
        // Stops playback and releases resources before the base class marks this presenter
        // inactive.
        playerPresenter.stop()
        playerPresenter.releaseResources()
        super.onInactive()
    }
}

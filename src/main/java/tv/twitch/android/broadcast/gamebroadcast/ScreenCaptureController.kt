/*
 * Runs a screen-capture game broadcast by joining the capture source to the broadcasting solution.
 * The solution's event stream feeds three paths: stream id recording, mapping into broadcast
 * updates on the main thread, and analytics tracking, which also drives a per-minute timer. A
 * start request saves the MediaProjection and starts capture, then the broadcast. Stop, mute and
 * scene requests go straight to the solution. onDestroy stops the broadcast, releases capture,
 * stops the projection and disposes the timer.
 */
package tv.twitch.android.broadcast.gamebroadcast

import android.media.projection.MediaProjection
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.broadcast.gamebroadcast.broadcastsolution.BroadcastSolutionEvent
import tv.twitch.android.broadcast.gamebroadcast.broadcastsolution.GameBroadcastingSolution
import tv.twitch.android.broadcast.gamebroadcast.broadcastsolution.SolutionEventToGameBroadcastUpdateMapper
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastEvent
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastEventConsumer
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastUpdater
import tv.twitch.android.broadcast.gamebroadcast.observables.ScreenCaptureParamsConsumer
import tv.twitch.android.broadcast.gamebroadcast.readytostream.GameBroadcastReadyStatus
import tv.twitch.android.broadcast.gamebroadcast.readytostream.GameBroadcastReadyStatusProvider
import tv.twitch.android.broadcast.tracker.gameBroadcastSolutionEventToTrackingEvent
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.shared.broadcast.CurrentUserLiveStatusProvider
import tv.twitch.android.shared.broadcast.tracking.LiveMobileBroadcastTracker
import tv.twitch.android.shared.broadcast.tracking.MinuteBroadcastTrackingModel
import tv.twitch.android.shared.broadcast.tracking.MobileBroadcastTrackingConfig
import tv.twitch.android.shared.broadcast.tracking.MobileBroadcastTrackingModel
import tv.twitch.android.shared.referrer.ReferrerProperties
import tv.twitch.android.shared.referrer.ReferrerPropertiesProvider
import tv.twitch.android.util.async
import tv.twitch.android.util.mainThread

class ScreenCaptureController @Inject constructor(
    private val streamingSource: ScreenCaptureStreamingSource,
    private val gameBroadcastUpdater: GameBroadcastUpdater,
    private val broadcastingSolution: GameBroadcastingSolution,
    private val currentUserLiveStatusProvider: CurrentUserLiveStatusProvider,
    private val eventToGameBroadcastUpdateMapper: SolutionEventToGameBroadcastUpdateMapper,
    private val minuteBroadcastTrackingProvider: DataProvider<MinuteBroadcastTrackingModel>,
    private val liveMobileBroadcastTracker: LiveMobileBroadcastTracker,
    private val screenCaptureParamsConsumer: ScreenCaptureParamsConsumer,
    private val broadcastReadyStatusProvider: GameBroadcastReadyStatusProvider,
    gameBroadcastEventConsumer: GameBroadcastEventConsumer,
    referrerPropertiesProvider: ReferrerPropertiesProvider,
    @Named("broadcast_session_id") private val sessionIdProvider: DataProvider<String>
) : BasePresenter() {

    /**
     * Held through an AutoDisposeProperty delegate. Each StreamStarted assigns a new timer here,
     * and StreamEnded and onDestroy dispose it explicitly.
     */
    private var minuteBroadcastTimer: Disposable? by AutoDisposeProperty()
    /**
     * Kept only so onDestroy can stop the projection that arrived with the start request.
     */
    private var systemMediaProjection: MediaProjection? = null
    /**
     * Stays null until the referrer provider first emits, so events tracked before that carry null
     * referrer properties.
     */
    private var referrerProperties: ReferrerProperties? = null

    init {
        // Configures the tracker with the solution's version before any event below can be
        // tracked.
        liveMobileBroadcastTracker.initialize(
            MobileBroadcastTrackingConfig(
                "twitch_mobile",
                broadcastingSolution.version
            )
        )
        // take(1) keeps only the first emission, so later referrer changes never reach this field.
        referrerPropertiesProvider
            .observeProperties()
            .take(1)
            .directSubscribe {
                referrerProperties = it
            }
        // The two calls below each subscribe separately to the solution's event stream.
        mapSolutionEventsToBroadcastUpdates()
        observerBroadcastEventsForTracking()
        observeGameBroadcastStartRequests()

        // Observed on the main thread, so the solution calls in onGameBroadcastEvent are made from
        // there.
        gameBroadcastEventConsumer.eventObserver()
            .mainThread()
            .directSubscribe { event: GameBroadcastEvent -> onGameBroadcastEvent(event) }
    }

    private fun mapSolutionEventsToBroadcastUpdates() {
        broadcastingSolution.observeBroadcastingEvents()
            .doOnNext {
                // Recorded as a side effect before mapping, even when the mapper yields nothing
                // for this event.
                if (it is BroadcastSolutionEvent.StreamIdReceived) {
                    currentUserLiveStatusProvider.mobileStreamId = it.streamId
                }
            }
            .flatMapMaybe { solutionEvent ->
                eventToGameBroadcastUpdateMapper.maybeMapEventToGameBroadcastUpdate(solutionEvent)
            }
            .mainThread()
            .directSubscribe {
                // Only events that the mapper turns into a non-empty Maybe reach the updater.
                gameBroadcastUpdater.pushUpdate(it)
            }
    }

    private fun observeGameBroadcastStartRequests() {
        broadcastReadyStatusProvider.observeBroadcastStartRequests()
            .ofType(GameBroadcastReadyStatus.StartStreamRequested::class.java)
            .map { it.startData }
            .directSubscribe { startData ->
                systemMediaProjection = startData.systemMediaProjection
                // Capture starts before the solution's broadcast, and both receive the same start
                // data.
                streamingSource.startScreenCapture(startData)
                broadcastingSolution.startBroadcast(startData)
            }
    }

    private fun observerBroadcastEventsForTracking() {
        // withLatestFrom drops any solution event that arrives before both the capture params and
        // the session id have emitted. A StreamStarted dropped this way starts no minute timer.
        broadcastingSolution.observeBroadcastingEvents()
            .withLatestFrom(screenCaptureParamsConsumer.stateObserver(), sessionIdProvider.dataObserver(), { event, params, sessionId ->
                Triple(event, MobileBroadcastTrackingModel(params), sessionId)
            })
            .directSubscribe { (event, params, sessionId) ->
                val trackingEvent = event.gameBroadcastSolutionEventToTrackingEvent()
                // Events with no tracking mapping skip the tracker but still reach the timer
                // logic.
                if (trackingEvent != null) {
                    liveMobileBroadcastTracker.trackEvent(trackingEvent, params, sessionId, referrerProperties)
                }
                updateMinuteBroadcastTimer(event, params, sessionId)
            }
    }

    /**
     * Event types not matched below are ignored.
     */
    internal fun onGameBroadcastEvent(event: GameBroadcastEvent) {
        when (event) {
            is GameBroadcastEvent.GameBroadcastStopRequested -> {
                stopBroadcasting()
            }
            is GameBroadcastEvent.MicrophoneAudioStateUpdated -> {
                broadcastingSolution.setMuted(event.isMuted)
            }
            is GameBroadcastEvent.GameBroadcastSceneStateChanged -> {
                broadcastingSolution.switchScene(event.sceneState)
            }
            else -> {}
        }
    }

    private fun stopBroadcasting() {
        broadcastingSolution.stopBroadcast()
    }

    // Tracks a minute-broadcast event every minute from stream start until stream end
    private fun updateMinuteBroadcastTimer(event: BroadcastSolutionEvent, params: MobileBroadcastTrackingModel, broadcastSessionId: String) {
        // A stream started at minute 0 ticks at minutes 1, 2 and 3. The category and session id
        // are fixed at start. Battery, scene, camera, chat and referrer come from the latest
        // tracking model at each tick. Ticks before that provider first emits are dropped.
        if (event == BroadcastSolutionEvent.StreamStarted) {
            minuteBroadcastTimer = Flowable.interval(1, TimeUnit.MINUTES)
                .withLatestFrom(minuteBroadcastTrackingProvider.dataObserver(), { _, minuteBroadcastTrackingModel ->
                    minuteBroadcastTrackingModel
                })
                .async()
                .subscribe {
                    liveMobileBroadcastTracker.trackMinuteBroadcast(
                        params.category,
                        it.batteryStatus,
                        broadcastSessionId,
                        it.referrerProperties,
                        it.currentScene,
                        it.selectedCamera,
                        it.isChatEnabled
                    )
                }
        } else if (event is BroadcastSolutionEvent.StreamEnded) {
            // The disposed timer stays in the field until the next StreamStarted replaces it.
            minuteBroadcastTimer?.dispose()
        }
    }

    /**
     * Teardown order: stop the broadcast, clean up the capture source, stop the projection if a
     * start ever set one, free the solution's resources, then dispose the timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopBroadcasting()
        streamingSource.cleanup()
        systemMediaProjection?.stop()
        broadcastingSolution.clearResources()
        minuteBroadcastTimer?.dispose()
    }
}

/*
 * Adapts an IvsSessionRxWrapper to the GameBroadcastingSolution interface for screen-capture
 * broadcasts. The init block wires Rx subscriptions: session broadcast events become
 * BroadcastSolutionEvents, each screen capture params value initializes the session and publishes
 * the resulting surface, volume gains flow between the coordinator and the session, and preview
 * lifecycle requests create or reset previews. Callers then drive startBroadcast, stopBroadcast,
 * setMuted and switchScene. clearResources only requests teardown, which runs once the session
 * reports it is releasable and then disposes every subscription made in init, so the instance
 * stops forwarding events afterwards.
 */
package tv.twitch.android.broadcast.gamebroadcast.broadcastsolution

import android.view.Surface
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.broadcast.GameBroadcastStartData
import tv.twitch.android.broadcast.gamebroadcast.observables.ScreenCaptureParamsConsumer
import tv.twitch.android.broadcast.gamebroadcast.preview.PreviewLifecycleRequest
import tv.twitch.android.broadcast.gamebroadcast.scene.SceneState
import tv.twitch.android.broadcast.gamebroadcast.volume.BroadcastVolumeCoordinator
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.provider.experiments.helpers.BroadcastType
import tv.twitch.android.provider.experiments.helpers.IvsBroadcastingExperiment
import tv.twitch.android.shared.broadcast.ivs.sdk.IvsSessionRxWrapper
import tv.twitch.android.shared.broadcast.ivs.sdk.broadcast.IvsBroadcastEvent
import tv.twitch.android.shared.broadcast.ivs.sdk.broadcast.IvsSessionConfig
import tv.twitch.android.shared.broadcast.ivs.sdk.models.BroadcastSolutionError
import tv.twitch.android.shared.broadcast.ivs.sdk.tracking.IvsBroadcastTracker
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences
import tv.twitch.android.shared.broadcast.scene.Scene
import tv.twitch.android.shared.broadcast.scene.SceneManager
import tv.twitch.android.shared.creator.broadcast.video.settings.CreatorBroadcastVideoStreamSettingsProvider
import tv.twitch.android.shared.creator.stream.info.StreamIdFetcher
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.async
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.plusAssign
import tv.twitch.android.util.safeSubscribe

class IvsGameBroadcasting @Inject constructor(
    private val ivsSessionWrapper: IvsSessionRxWrapper,
    private val ivsBroadcastTracker: IvsBroadcastTracker,
    private val ivsExperiment: IvsBroadcastingExperiment,
    private val streamIdFetcher: StreamIdFetcher,
    private val screenCaptureParamsConsumer: ScreenCaptureParamsConsumer,
    private val broadcastVolumeCoordinator: BroadcastVolumeCoordinator,
    private val broadcastingSharedPreferences: BroadcastingSharedPreferences,
    private val sceneManager: SceneManager,
    private val toastUtil: ToastUtil,
    private val channelInfo: ChannelInfo,
    private val videoStreamSettingsProvider: CreatorBroadcastVideoStreamSettingsProvider,
    @Named("broadcast_session_id") private val sessionIdUpdater: DataUpdater<String>,
    previewLifecycleRequestProvider: DataProvider<PreviewLifecycleRequest>,
) : GameBroadcastingSolution {

    /**
     * Prefixes the wrapper's own version with "ivs_", so the version string identifies both
     * layers.
     */
    override val version = "ivs_${ivsSessionWrapper.version}"

    private val broadcastEventDispatcher: EventDispatcher<BroadcastSolutionEvent> = EventDispatcher()
    /**
     * Surface status starts as Pending, so it is Pending until the first capture params produce a
     * surface or a failure.
     */
    private val surfaceStatusObserver: StateObserver<SurfaceCreationStatus> = StateObserver<SurfaceCreationStatus>().apply {
        pushState(SurfaceCreationStatus.Pending)
    }
    /**
     * Carries clear requests: true comes from clearResources, and false is pushed once teardown
     * has run.
     */
    private val isClearResourcesRequestedDispatcher: EventDispatcher<Boolean> = EventDispatcher()
    /**
     * Holds every subscription made during construction; clearResourcesInternal clears it, which
     * ends all event forwarding at once.
     */
    private val disposable = CompositeDisposable()

    /**
     * Starts as an empty disposable, so disposing it in resetBroadcasting or
     * clearResourcesInternal before any Connected event does nothing.
     */
    private var streamIdDisposable: Disposable = Disposables.empty()

    init {
        // InitializationStarted is pushed before any subscription exists, so it is the first
        // broadcast event.
        broadcastEventDispatcher.pushEvent(BroadcastSolutionEvent.InitializationStarted)
        observeBroadcastingVolumeUpdates()
        disposable += ivsSessionWrapper.observeBroadcastEvents().safeSubscribe(onNext = { event ->
            onIvsBroadcastEvent(event)
        })
        // Teardown runs on the main thread because it touches the scene manager, the session and
        // the preview.
        disposable += observeClearResourcesConditionsMet()
            .mainThread().safeSubscribe(onNext = {
                clearResourcesInternal()
            })
        disposable += ivsSessionWrapper.observeAnalyticsEvents()
            .safeSubscribe(onNext = { event ->
                ivsBroadcastTracker.forwardEvent(event.name, event.jsonPayload)
            })
        // A new surface is created for every capture params value. Only success pushes
        // ReadyToStream. An error marks the status Failed with code INITIALIZE_SURFACE_FAILED and
        // ends this subscription, so later params are ignored.
        disposable += observeSurfaceCreationStatus()
            .subscribe({ surface ->
                surfaceStatusObserver.pushState(SurfaceCreationStatus.Created(surface))
                broadcastEventDispatcher.pushEvent(BroadcastSolutionEvent.ReadyToStream)
            }, { e ->
                surfaceStatusObserver.pushState(
                    SurfaceCreationStatus.Failed(
                        BroadcastSolutionError(
                            "INITIALIZE_SURFACE_FAILED",
                            e?.message ?: "Failed to create surface",
                            null,
                            null,
                            null
                        )
                    )
                )
            })
        // distinctUntilChanged forwards only changes in health, not repeats of the same value.
        disposable += ivsSessionWrapper.observeNetworkHealthEvents()
            .distinctUntilChanged()
            .safeSubscribe(onNext = { health ->
                broadcastEventDispatcher.pushEvent(BroadcastSolutionEvent.NetworkHealthEventReceived(health))
            })

        sceneManager.initialize()

        // Only Destroy resets the preview unconditionally. The two create requests are ignored
        // unless the scenes experiment is enabled.
        disposable += previewLifecycleRequestProvider.dataObserver()
            .mainThread()
            .safeSubscribe(onNext = {
                if (it == PreviewLifecycleRequest.CreateSessionPreview) {
                    if (ivsExperiment.isGameBroadcastScenesEnabled) {
                        ivsSessionWrapper.maybeCreateSessionPreview()
                    }
                } else if (it == PreviewLifecycleRequest.CreateCameraPreview) {
                    if (ivsExperiment.isGameBroadcastScenesEnabled) {
                        ivsSessionWrapper.maybeCreateCameraPreview(true)
                    }
                } else if (it == PreviewLifecycleRequest.Destroy) {
                    ivsSessionWrapper.resetPreview(ivsExperiment.isGameBroadcastScenesEnabled)
                }
            })
        // Resets the preview once at construction, using the same scenes flag as later resets.
        ivsSessionWrapper.resetPreview(ivsExperiment.isGameBroadcastScenesEnabled)
    }

    /**
     * Teardown order matters: scenes and session are cleared and the preview reset before
     * disposable.clear(), because that call also disposes the subscription running this method.
     */
    private fun clearResourcesInternal() {
        sceneManager.clear()
        ivsSessionWrapper.clear()
        ivsSessionWrapper.resetPreview(ivsExperiment.isGameBroadcastScenesEnabled)
        isClearResourcesRequestedDispatcher.pushEvent(false)
        disposable.clear()
        streamIdDisposable.dispose()
    }

    /**
     * Fire-and-forget: the result and any error are discarded, and the subscription is not added
     * to the composite.
     */
    private fun enableDisconnectProtection() {
        videoStreamSettingsProvider.updateDisconnectProtectionSetting(channelInfo.id, true)
            .async()
            .subscribe({}, {})
    }

    /**
     * Volume is two-way: audio device stats go from the session to the coordinator, and the
     * coordinator's system and microphone gains go back to the session.
     */
    private fun observeBroadcastingVolumeUpdates() {
        disposable += ivsSessionWrapper.observeAudioDeviceStats()
            .safeSubscribe(onNext = { statsUpdate ->
                broadcastVolumeCoordinator.pushStatsUpdate(statsUpdate)
            })
        disposable += broadcastVolumeCoordinator.observeSystemVolumeGain()
            .safeSubscribe(onNext = { gain ->
                ivsSessionWrapper.setSystemAudioVolumeGain(gain)
            })
        disposable += broadcastVolumeCoordinator.observeMicrophoneVolumeGain()
            .safeSubscribe(onNext = { gain ->
                ivsSessionWrapper.setMicrophoneGain(gain)
            })
    }

    // Emits once a clear was requested while the session is releasable
    private fun observeClearResourcesConditionsMet(): Flowable<Unit> {
        // withLatestFrom samples releasability only when a request arrives. For example, a true
        // request while releasable is false is filtered out, and a later switch to releasable
        // emits nothing until clearResources is called again. A request made before the status has
        // emitted at all is also dropped.
        return isClearResourcesRequestedDispatcher.eventObserver()
            .withLatestFrom(ivsSessionWrapper.observeSessionReleasableStatus()) { isClearResourcesRequested, isSessionReleasable ->
                Pair(isClearResourcesRequested, isSessionReleasable)
            }
            .filter { (requested, sessionReleasable) -> requested && sessionReleasable }
            .map { Unit }
    }

    /**
     * initialBitrateKbps and maxBitrateKbps both take the params bitrate, so a bitrate of 6000
     * yields a fixed 6000 kbps config at the native width and height.
     */
    private fun observeSurfaceCreationStatus(): Flowable<Surface> {
        return screenCaptureParamsConsumer.stateObserver()
            .mainThread()
            .map { screenCaptureParams ->
                val ivsSessionConfig = IvsSessionConfig(
                    broadcastType = BroadcastType.GAME_BROADCAST,
                    videoWidth = screenCaptureParams.streamQualityParams.nativeResolution.width,
                    videoHeight = screenCaptureParams.streamQualityParams.nativeResolution.height,
                    initialBitrateKbps = screenCaptureParams.streamQualityParams.bitrate,
                    maxBitrateKbps = screenCaptureParams.streamQualityParams.bitrate
                )
                // If initialize throws, map turns the exception into an error, which the
                // subscriber in init reports as a Failed surface status.
                return@map ivsSessionWrapper.initialize(ivsSessionConfig)
            }
    }

    /**
     * Every terminal outcome (failed connect, disconnect, fatal error) pushes its own event and
     * then resets, so the UI returns to ReadyToStream.
     */
    private fun onIvsBroadcastEvent(event: IvsBroadcastEvent) {
        when (event) {
            is IvsBroadcastEvent.Connecting -> {
                // Disconnect protection is turned on for this channel as soon as a connection
                // attempt starts.
                enableDisconnectProtection()
            }

            is IvsBroadcastEvent.Connected -> {
                broadcastEventDispatcher.pushEvent(BroadcastSolutionEvent.StreamStarted)
                // Replaces the previous stream id request. If the fetch fails, no StreamIdReceived
                // event is pushed.
                streamIdDisposable = streamIdFetcher
                    .fetchCurrentStreamId(false)
                    .async()
                    .subscribe({ response ->
                        broadcastEventDispatcher.pushEvent(
                            BroadcastSolutionEvent.StreamIdReceived(response.streamId)
                        )
                    }, {})
            }

            is IvsBroadcastEvent.FailedToConnect -> {
                broadcastEventDispatcher.pushEvent(
                    BroadcastSolutionEvent.StartFailed(event.error)
                )
                resetBroadcasting()
            }

            is IvsBroadcastEvent.Disconnected -> {
                broadcastEventDispatcher.pushEvent(BroadcastSolutionEvent.StreamEnded(event.error))
                resetBroadcasting()
            }

            is IvsBroadcastEvent.FatalError -> {
                broadcastEventDispatcher.pushEvent(BroadcastSolutionEvent.FatalError(event.error))
                resetBroadcasting()
            }
        }
    }

    /**
     * Disposing the stream id request first stops a late response from reporting a stream id after
     * the stream has ended.
     */
    private fun resetBroadcasting() {
        streamIdDisposable.dispose()
        broadcastEventDispatcher.pushEvent(BroadcastSolutionEvent.ReadyToStream)
    }

    /**
     * Only records the request. Actual cleanup waits for observeClearResourcesConditionsMet.
     */
    override fun clearResources() {
        isClearResourcesRequestedDispatcher.pushEvent(true)
    }

    override fun observeBroadcastingEvents(): Flowable<BroadcastSolutionEvent> {
        return broadcastEventDispatcher.eventObserver()
    }

    override fun observeSurfaceStatus(): Flowable<SurfaceCreationStatus> {
        return surfaceStatusObserver.stateObserver()
    }

    override fun setMuted(muted: Boolean) {
        ivsSessionWrapper.toggleMute(muted)
    }

    override fun startBroadcast(startData: GameBroadcastStartData) {
        // The session id is published to the shared updater and to StartingStream before the
        // ingest check. A missing ingest server therefore yields StartingStream followed by
        // FatalError, without calling resetBroadcasting.
        val newSessionId = ivsSessionWrapper.sessionId
        sessionIdUpdater.pushUpdate(newSessionId)
        broadcastEventDispatcher.pushEvent(BroadcastSolutionEvent.StartingStream(newSessionId))
        if (startData.screenCaptureParams.selectedIngestServer != null) {
            ivsSessionWrapper.start(startData)
        } else {
            broadcastEventDispatcher.pushEvent(
                BroadcastSolutionEvent.FatalError(
                    BroadcastSolutionError(
                        "INVALID_INGEST_URL",
                        "Missing url for selected ingest server",
                        null,
                        null,
                        null
                    )
                )
            )
        }
    }

    override fun stopBroadcast() {
        // Stopping also resets the preview, with the same scenes flag used elsewhere.
        ivsSessionWrapper.stop()
        ivsSessionWrapper.resetPreview(ivsExperiment.isGameBroadcastScenesEnabled)
    }

    /**
     * The scene manager is told first, then the session switches devices. Mute then follows the
     * scene: BRB mutes and shows the auto-muted toast only once ever, because a persisted
     * preference records it. GAMING and CHATTING unmute, and any other scene leaves mute
     * unchanged.
     */
    override fun switchScene(sceneState: SceneState) {
        sceneManager.onSceneSelected(sceneState.scene)
        ivsSessionWrapper.switchScene(sceneState.toSceneDevicesState())
        when (sceneState.scene) {
            Scene.BRB -> {
                ivsSessionWrapper.toggleMute(true)
                if (!broadcastingSharedPreferences.hasShownAutomaticallyMutedToast) {
                    toastUtil.showToast(R.string.auto_muted_toast_string)
                    broadcastingSharedPreferences.hasShownAutomaticallyMutedToast = true
                }
            }
            Scene.GAMING -> ivsSessionWrapper.toggleMute(
                false
            )
            Scene.CHATTING -> ivsSessionWrapper.toggleMute(
                false
            )
            else -> {}
        }
    }

    companion object
}

/*
 * Runs an IRL broadcast on top of the IVS session wrapper, turning caller requests into session
 * calls and session callbacks into IrlBroadcastSolutionEvent values. Requests travel through
 * EventDispatcher streams. start() refreshes the stream key and then pushes its params, which are
 * paired with the latest key response and either start the session or report a stream-key failure.
 * Session events trigger stream-info fetching and the disposal of in-flight requests, and scene
 * updates change the devices the session uses. Resources are released only after onDestroy asks
 * for it and the session's latest status says it is releasable.
 */
package tv.twitch.android.shared.broadcast.solution

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.broadcast.BroadcastPermissionConfig
import tv.twitch.android.app.broadcast.BroadcastingConstants
import tv.twitch.android.app.broadcast.IrlBroadcastParams
import tv.twitch.android.app.broadcast.IrlBroadcastStartData
import tv.twitch.android.core.activities.permissions.PermissionHelper
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.provider.experiments.helpers.BroadcastType
import tv.twitch.android.shared.broadcast.ivs.sdk.IvsSessionRxWrapper
import tv.twitch.android.shared.broadcast.ivs.sdk.broadcast.IvsBroadcastEvent
import tv.twitch.android.shared.broadcast.ivs.sdk.broadcast.IvsSessionConfig
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SceneDevicesState
import tv.twitch.android.shared.broadcast.ivs.sdk.tracking.IvsBroadcastTracker
import tv.twitch.android.shared.broadcast.scene.Scene
import tv.twitch.android.shared.broadcast.scene.SceneManager
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.StreamKeyProvider
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyResponse
import tv.twitch.android.shared.creator.broadcast.video.settings.CreatorBroadcastVideoStreamSettingsProvider
import tv.twitch.android.shared.creator.stream.info.StreamIdFetcher
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

/**
 * The Named session id updater is fed by start(), which pushes the wrapper's current session id
 * before any stream key work begins.
 */
class IvsIrlBroadcasting @Inject constructor(
    private val ivsSessionWrapper: IvsSessionRxWrapper,
    private val ivsBroadcastTracker: IvsBroadcastTracker,
    private val sceneManager: SceneManager,
    private val sceneProvider: DataProvider<Scene>,

    @param:Named("broadcast_session_id")
    private val sessionIdUpdater: DataUpdater<String>,
    private val streamKeyProvider: StreamKeyProvider,
    private val streamIdFetcher: StreamIdFetcher,
    private val permissionChecker: PermissionHelper.Checker,
    private val irlBroadcastPermissionConfig: BroadcastPermissionConfig,
    private val channelInfo: ChannelInfo,
    private val videoStreamSettingsProvider: CreatorBroadcastVideoStreamSettingsProvider
) : IrlBroadcastingSolution() {

    /**
     * This is the single outgoing stream, exposed through observeIrlBroadcastSolutionEvents, for
     * start progress, failures, camera errors and stream info.
     */
    private val broadcastEventDispatcher = EventDispatcher<IrlBroadcastSolutionEvent>()
    /**
     * Start params reach this dispatcher only after the stream key refresh in start() completes.
     */
    private val broadcastStartRequestDispatcher = EventDispatcher<IrlBroadcastParams>()
    /**
     * onDestroy pushes true to request a clear. clearResourcesInternal pushes false afterwards,
     * and the filter in observeClearResourcesConditionsMet always drops false.
     */
    private val isClearResourcesRequestedDispatcher = EventDispatcher<Boolean>()
    /**
     * Swap requests pass through a throttled stream instead of calling the session directly.
     */
    private val swapCameraRequestDispatcher = EventDispatcher<Unit>()

    /**
     * The lens choice is kept here rather than read back from the session. Swapping flips it
     * before rebinding, and the chatting scene and initializeCamera both read it.
     */
    private var isFrontCamera = true

    // Disposables
    private var streamInfoDisposable: Disposable? by AutoDisposeProperty()
    /**
     * Both disposables are disposed by resetBroadcasting and by clearResourcesInternal.
     */
    private var streamKeyDisposable: Disposable? by AutoDisposeProperty()

    /**
     * All subscriptions are wired first. The session and scene manager are initialized only when
     * every permission the config requires is already granted.
     */
    init {
        directSubscribe(ivsSessionWrapper.observeBroadcastEvents()) {
            onIvsBroadcastEvent(it)
        }

        directSubscribe(ivsSessionWrapper.observeAnalyticsEvents()) {
            ivsBroadcastTracker.forwardEvent(it.name, it.jsonPayload)
        }

        directSubscribe(observeClearResourcesConditionsMet()) {
            clearResourcesInternal()
        }

        observeBroadcastStartRequests()

        observeSwapCameraRequests()

        observeSceneUpdates()

        // A permission counts as configured when the config does not require it or it is granted.
        // For example, with the camera not required and the mic granted, both flags are true, so
        // the session initializes.
        val isCameraConfigured =
            !irlBroadcastPermissionConfig.isCameraPermissionRequired || permissionChecker.hasPermissionsGranted(
                PermissionHelper.CAMERA_PERMISSION
            )
        val isMicrophoneConfigured =
            !irlBroadcastPermissionConfig.isMicrophonePermissionRequired || permissionChecker.hasPermissionsGranted(
                PermissionHelper.MIC_PERMISSION
            )

        if (isCameraConfigured && isMicrophoneConfigured) {
            initializeSession()
            sceneManager.initialize()
        }
    }

    /**
     * This value is passed into IrlBroadcastStartData when the session is started.
     */
    val broadcasterSoftware = "twitch_mobile_irl"
    /**
     * The string is the wrapper's version with the "ivs_" prefix added.
     */
    val version = "ivs_${ivsSessionWrapper.version}"

    /**
     * The scene manager, pending requests and the session are torn down, and then the preview is
     * reset. Pushing false at the end does not trigger another clear, because the filter drops it.
     */
    private fun clearResourcesInternal() {
        sceneManager.clear()
        streamInfoDisposable?.dispose()
        streamKeyDisposable?.dispose()
        ivsSessionWrapper.clear()
        ivsSessionWrapper.resetPreview(false)

        isClearResourcesRequestedDispatcher.pushEvent(false)
    }

    /**
     * Called on the Connecting event. This is fire-and-forget: the result is ignored.
     */
    private fun enableDisconnectProtection() {
        asyncSubscribe(videoStreamSettingsProvider.updateDisconnectProtectionSetting(channelInfo.id, true)) {
            // We don't care for any response
        }
    }

    /**
     * Runs after Connected and emits StreamInfoReceived with the stream id and archive video id.
     * The subscription is held so that a disconnect, failure or clear disposes it.
     */
    private fun fetchStreamInfo() {
        streamInfoDisposable = streamIdFetcher.fetchCurrentStreamId(true).async().safeSubscribe(onSuccess = { streamInfoResponse ->
            broadcastEventDispatcher.pushEvent(
                IrlBroadcastSolutionEvent.StreamInfoReceived(
                    streamInfoResponse.streamId,
                    streamInfoResponse.archiveVideoId
                )
            )
        })
    }

    /**
     * The session is configured for IRL with the default broadcasting resolution and the default
     * adaptive bitrate initial and maximum values.
     */
    private fun initializeSession() {
        val ivsSessionConfig = IvsSessionConfig(
            broadcastType = BroadcastType.IRL_BROADCAST,
            videoWidth = BroadcastingConstants.DEFAULT_BROADCASTING_RESOLUTION.dimensions.width,
            videoHeight = BroadcastingConstants.DEFAULT_BROADCASTING_RESOLUTION.dimensions.height,
            initialBitrateKbps = BroadcastingConstants.DEFAULT_ABS_BITRATE_PARAMS.initialBitrate,
            maxBitrateKbps = BroadcastingConstants.DEFAULT_ABS_BITRATE_PARAMS.maximumBitrate
        )

        ivsSessionWrapper.initialize(ivsSessionConfig)
    }

    private fun observeBroadcastStartRequests() {
        val irlBroadcastStartData = broadcastStartRequestDispatcher.eventObserver()
        val streamKey = streamKeyProvider.observeStreamKeyResponse()

        // withLatestFrom emits only when start params arrive, pairing them with the most recent
        // key response. If no key response has been observed yet, the start request is dropped.
        val broadcastStartPending = irlBroadcastStartData.withLatestFrom(streamKey) { startData, streamKeyResponse ->
            Pair(startData, streamKeyResponse)
        }.map { (startData, streamKeyResponse) ->
            when (streamKeyResponse) {
                is StreamKeyResponse.StreamKeyError -> {
                    // A key error becomes StreamKeyMissing, which carries the error type through
                    // to StartFailed.StreamKey.
                    IrlPreBroadcastStatus.StreamKeyMissing(streamKeyResponse.errorType)
                }
                is StreamKeyResponse.StreamKey -> {
                    // A valid key becomes StartStreamPending, which carries the key value and the
                    // caller's params to the session start.
                    IrlPreBroadcastStatus.StartStreamPending(
                        startData = startData,
                        streamKey = streamKeyResponse.value
                    )
                }
            }
        }

        directSubscribe(broadcastStartPending) {
            onIrlPreBroadcastStatus(it)
        }
    }

    /**
     * This emits Unit only when a true clear request arrives while the latest releasable status is
     * true. A request made while the session is not releasable is not retried when that status
     * later changes.
     */
    private fun observeClearResourcesConditionsMet(): Flowable<Unit> {
        val isClearResourcesRequested = isClearResourcesRequestedDispatcher.eventObserver()
        val isSessionReleasable = ivsSessionWrapper.observeSessionReleasableStatus()

        return isClearResourcesRequested.withLatestFrom(isSessionReleasable) { isClearResourcesRequested, isSessionReleasable ->
            Pair(isClearResourcesRequested, isSessionReleasable)
        }.filter { (isClearResourcesRequested, isSessionReleasable) ->
            isClearResourcesRequested && isSessionReleasable
        }.map {
            // signal that we are ready to clear resources.
        }
    }

    private fun observeSceneUpdates() {
        // distinctUntilChanged keeps a repeated identical scene from re-switching devices and
        // previews.
        directSubscribe(sceneProvider.dataObserver().distinctUntilChanged()) {
            switchScene(it)
        }
    }

    private fun observeSwapCameraRequests() {
        // throttleFirst keeps the first request in each 1000 ms window. For example, taps at 0,
        // 400 and 1200 ms swap at 0 and at 1200.
        val throttledSwapCameraRequests = swapCameraRequestDispatcher.eventObserver()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)

        directSubscribe(throttledSwapCameraRequests) {
            swapCameraLensInternal()
        }
    }

    /**
     * A missing key is reported as StartFailed.StreamKey. A pending start hands the key,
     * broadcasterSoftware and the params to the session.
     */
    internal fun onIrlPreBroadcastStatus(status: IrlPreBroadcastStatus) {
        if (status is IrlPreBroadcastStatus.StreamKeyMissing) {
            broadcastEventDispatcher.pushEvent(IrlBroadcastSolutionEvent.StartFailed.StreamKey(status.errorType))
        } else if (status is IrlPreBroadcastStatus.StartStreamPending) {
            ivsSessionWrapper.start(
                IrlBroadcastStartData(status.streamKey, broadcasterSoftware, status.startData)
            )
        }
    }

    /**
     * Connecting enables disconnect protection, and Connected announces the stream and fetches its
     * info. Disconnected, FailedToConnect and FatalError first dispose in-flight requests, then
     * emit their own event with the error.
     */
    private fun onIvsBroadcastEvent(event: IvsBroadcastEvent) {
        if (event == IvsBroadcastEvent.Connected) {
            broadcastEventDispatcher.pushEvent(IrlBroadcastSolutionEvent.StreamStarted)
            fetchStreamInfo()
        } else if (event is IvsBroadcastEvent.Disconnected) {
            resetBroadcasting()
            broadcastEventDispatcher.pushEvent(IrlBroadcastSolutionEvent.StreamEnded(event.error))
        } else if (event is IvsBroadcastEvent.FailedToConnect) {
            resetBroadcasting()
            broadcastEventDispatcher.pushEvent(IrlBroadcastSolutionEvent.StartFailed.Generic(event.error))
        } else if (event is IvsBroadcastEvent.FatalError) {
            resetBroadcasting()
            broadcastEventDispatcher.pushEvent(IrlBroadcastSolutionEvent.FatalErrorOccurred(event.error))
        } else if (event is IvsBroadcastEvent.Connecting) {
            enableDisconnectProtection()
        }
    }

    private fun resetBroadcasting() {
        streamInfoDisposable?.dispose()
        streamKeyDisposable?.dispose()
    }

    /**
     * When a required camera permission is missing, a camera error is emitted and the lens flag is
     * left unchanged. Otherwise the flag flips before the camera is rebound.
     */
    private fun swapCameraLensInternal() {
        val isCameraNotConfigured =
            irlBroadcastPermissionConfig.isCameraPermissionRequired && !permissionChecker.hasPermissionsGranted(
                PermissionHelper.CAMERA_PERMISSION
            )
        if (isCameraNotConfigured) {
            broadcastEventDispatcher.pushEvent(IrlBroadcastSolutionEvent.CameraAccessErrorOccurred)
        } else {
            isFrontCamera = !isFrontCamera
            ivsSessionWrapper.bindCameraAndCreatePreview(isFrontCamera, false)
        }
    }

    /**
     * GAMING throws, so onSceneSelected is reached only after a supported scene has been applied
     * to the session.
     */
    private fun switchScene(scene: Scene) {
        when (scene) {
            Scene.BRB -> switchToBrbScene()
            Scene.CHATTING -> switchToChattingScene()
            Scene.GAMING -> {
                throw IllegalArgumentException("Gaming scene is not supported in IRL broadcasting.")
            }
        }
        sceneManager.onSceneSelected(scene)
    }

    /**
     * BRB turns both cameras off and uses the background and overlay surfaces, then asks for a
     * session preview.
     */
    private fun switchToBrbScene() {
        ivsSessionWrapper.switchScene(
            SceneDevicesState(
                usesGameSurface = false,
                usesBackgroundSurface = true,
                usesOverlaySurface = true,
                usesFrontCamera = false,
                usesBackCamera = false
            )
        )

        ivsSessionWrapper.maybeCreateSessionPreview()
    }

    /**
     * Chatting uses exactly one camera, chosen by isFrontCamera, with no extra surfaces, then asks
     * for a camera preview.
     */
    private fun switchToChattingScene() {
        ivsSessionWrapper.switchScene(
            SceneDevicesState(
                usesGameSurface = false,
                usesBackgroundSurface = false,
                usesOverlaySurface = false,
                usesFrontCamera = isFrontCamera,
                usesBackCamera = isFrontCamera.not()
            )
        )

        ivsSessionWrapper.maybeCreateCameraPreview(false)
    }

    /**
     * This uses the same permission rule as a lens swap but binds the current lens without
     * flipping it.
     */
    fun initializeCamera() {
        val isCameraNotConfigured =
            irlBroadcastPermissionConfig.isCameraPermissionRequired && !permissionChecker.hasPermissionsGranted(
                PermissionHelper.CAMERA_PERMISSION
            )
        if (isCameraNotConfigured) {
            broadcastEventDispatcher.pushEvent(IrlBroadcastSolutionEvent.CameraAccessErrorOccurred)
        } else {
            ivsSessionWrapper.bindCameraAndCreatePreview(isFrontCamera, false)
        }
    }

    fun observeIrlBroadcastSolutionEvents(): Flowable<IrlBroadcastSolutionEvent> {
        return broadcastEventDispatcher.eventObserver()
    }

    /**
     * Clearing is requested rather than run directly, so it waits on the session's releasable
     * status.
     */
    override fun onDestroy() {
        isClearResourcesRequestedDispatcher.pushEvent(true)
        super.onDestroy()
    }

    /**
     * Becoming inactive stops the session but keeps its resources until onDestroy.
     */
    override fun onInactive() {
        ivsSessionWrapper.stop()
        super.onInactive()
    }

    fun setMuted(isMuted: Boolean) {
        ivsSessionWrapper.toggleMute(isMuted)
    }

    /**
     * The session id is published and StartingStream is emitted before the key refresh. Start
     * params are pushed only when the refresh completes, and the key response then decides the
     * outcome.
     */
    fun start(startParams: IrlBroadcastParams) {
        val sessionId = ivsSessionWrapper.sessionId

        sessionIdUpdater.pushUpdate(sessionId)
        broadcastEventDispatcher.pushEvent(IrlBroadcastSolutionEvent.StartingStream(startParams, sessionId))

        streamKeyDisposable = streamKeyProvider.updateStreamKey().async().safeSubscribe(onComplete = {
            broadcastStartRequestDispatcher.pushEvent(startParams)
        })
    }

    fun stop() {
        ivsSessionWrapper.stop()
    }

    fun swapCameraLens() {
        swapCameraRequestDispatcher.pushEvent(Unit)
    }
}

package tv.twitch.android.shared.broadcast.ivs.sdk.broadcast

import android.annotation.TargetApi
import android.content.Context
import android.media.projection.MediaProjection
import android.os.Build

import com.amazonaws.ivs.broadcast.BroadcastConfiguration
import com.amazonaws.ivs.broadcast.BroadcastException
import com.amazonaws.ivs.broadcast.BroadcastSession
import com.amazonaws.ivs.broadcast.Device
import com.amazonaws.ivs.broadcast.ImagePreviewView
import com.amazonaws.ivs.broadcast.SurfaceSource
import com.amazonaws.ivs.broadcast.TransmissionStats
import com.amazonaws.ivs.broadcast.TypedLambda
import com.amazonaws.ivs.broadcast.experiments.ExperimentData

import java.util.UUID

import javax.inject.Inject

import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.provider.experiments.helpers.BroadcastType
import tv.twitch.android.provider.experiments.helpers.IvsBroadcastingExperiment
import tv.twitch.android.shared.broadcast.ivs.sdk.IvsMixerSlotType
import tv.twitch.android.shared.broadcast.ivs.sdk.IvsSession
import tv.twitch.android.shared.broadcast.ivs.sdk.models.BroadcastSolutionError
import tv.twitch.android.shared.broadcast.ivs.sdk.models.toBroadcastError
import tv.twitch.android.util.Logger

/**
 * Class that wraps the native BroadcastSession and exposes the methods that we need for IVS integration.
 */
class IvsBroadcastSession @Inject constructor(
    private val context: Context,
    private val ivsExperiment: IvsBroadcastingExperiment
) : IvsSession {
    /**
     * Null until initialize runs, so every forwarding method below quietly does nothing before
     * then.
     */
    private var broadcastSession: BroadcastSession? = null

    /**
     * Read by onBroadcastException to choose between FailedToConnect and FatalError.
     */
    private var currentSessionState: BroadcastSession.State? = null
    /**
     * Cleared on each CONNECTING state so a later Disconnected only reports an error from the
     * current attempt.
     */
    private var latestFatalError : BroadcastException? = null

    private val broadcastEventDispatcher = EventDispatcher<IvsBroadcastEvent>()
    private val analyticsEventDispatcher = EventDispatcher<AnalyticsEvent>()
    private val networkHealthDispatcher = EventDispatcher<Int>()
    private val sessionReleasableStatus = StateObserver<Boolean>()

    /**
     * The same listener instance serves every session created by initialize, so its recorded state
     * and error carry over between sessions.
     */
    private val broadcastSessionListener = object : BroadcastSession.Listener() {
        override fun onAnalyticsEvent(name: String, properties: String) {
            analyticsEventDispatcher.pushEvent(AnalyticsEvent(name, properties))
        }

        override fun onError(exception: BroadcastException) {
            Logger.e("BroadcastSession.onError: $exception")
            onBroadcastException(exception)
        }

        override fun onStateChanged(state: BroadcastSession.State) {
            // Remembered so that fatal errors can be told apart from failed connection attempts
            currentSessionState = state

            val broadcastError: BroadcastSolutionError?
            val broadcastEvent: IvsBroadcastEvent? = when(state) {
                BroadcastSession.State.CONNECTING -> {
                    // Drops any fatal error left from an earlier attempt before a new connection
                    // begins.
                    latestFatalError = null
                    IvsBroadcastEvent.Connecting
                }
                BroadcastSession.State.CONNECTED -> IvsBroadcastEvent.Connected
                BroadcastSession.State.DISCONNECTED -> {
                    // Reported when the disconnect follows a fatal error; otherwise the disconnect
                    // carries a null error.
                    broadcastError = latestFatalError?.toBroadcastError()
                    IvsBroadcastEvent.Disconnected(broadcastError)
                }
                else -> null
            }

            // The session counts as releasable once it is DISCONNECTED or INVALID; every other
            // state pushes false.
            val isReadyForRelease = state == BroadcastSession.State.DISCONNECTED || state == BroadcastSession.State.INVALID
            // The event is pushed before the releasable state, so observers see the disconnect
            // before release becomes allowed.
            broadcastEvent?.let { broadcastEventDispatcher.pushEvent(it) }
            sessionReleasableStatus.pushState(isReadyForRelease)
        }

        override fun onTransmissionStatsChanged(stats: TransmissionStats?) {
            // Null stats are skipped; only the enum ordinal is sent, so reordering the health enum
            // changes the numbers observers receive.
            stats?.let { networkHealthDispatcher.pushEvent(it.networkHealth.ordinal) }
        }
    }

    /**
     * Converts bitrate from kilobits to bits
     * @param kbits The bitrate value in kilobits (e.g., input 1000 represents 1 megabit)
     *
     * @return The bitrate value in bits (e.g., 1000 kilobits becomes 1,000,000 bits)
     */
    private fun getBitrateFromKilobits(kbits: Int): Int {
        // Overflows Int for inputs above about 2,147,483 kbps.
        return kbits * 1000
    }

    /**
     * Provides an observable stream of analytics events from the IVS broadcast session.
     *
     * @return Flowable stream emitting AnalyticsEvent objects
     */
    fun analyticsEventObserver() = analyticsEventDispatcher.eventObserver()

    /**
     * Attaches a device to the broadcast session
     *
     * @param descriptor the descriptor of the device to be attached
     * @param lambda the callback to be invoked when the device has been attached
     */
    override fun attachDevice(descriptor: Device.Descriptor, lambda: TypedLambda<Device>) {
        broadcastSession?.attachDevice(descriptor, lambda)
    }

    /**
     * Runs a callback when all of the current device changes have completed.
     *
     * @param task the callback to be invoked when device changes are complete
     */
    override fun awaitDeviceChanges(task: Runnable) {
        broadcastSession?.awaitDeviceChanges(task)
    }

    /**
     * Binds a device to a mixer slot of the IVS broadcast mixer session.
     *
     * @param device The device to be bound to the mixer slot
     * @param slot The identifier of the mixer slot where the device should be bound
     * @return Boolean indicating whether the binding was successful; false if there is no session
     */
    override fun bindToMixer(device: Device, slot: String) = broadcastSession?.mixer?.bind(device, slot) ?: false

    /**
     * Provides an observable stream of broadcast events from the IVS broadcast session.
     *
     * @return Flowable stream emitting IvsBroadcastEvent objects
     */
    fun broadcastEventObserver() = broadcastEventDispatcher.eventObserver()

    /**
     * Releases the current broadcast session, if there is one.
     */
    fun clear() {
        // The reference is kept after release, so later calls still reach the released session.
        broadcastSession?.release()
    }

    /**
     * Creates an image input source for broadcasting.
     *
     * @return The SurfaceSource for input, or null if the broadcast session is not initialized.
     */
    fun createImageInputSource(): SurfaceSource? {
        return broadcastSession?.createImageInputSource()
    }

    /**
     * Creates a system audio source for broadcasting.
     * The resulting devices are provided to the given callback.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    fun createSystemAudioSource(mediaProjection: MediaProjection, onComplete: TypedLambda<List<Device>>) {
        broadcastSession?.createSystemAudioSource(mediaProjection, onComplete)
    }

    /**
     * Detaches a device from the broadcast session.
     */
    override fun detachDevice(device: Device) {
        broadcastSession?.detachDevice(device)
    }

    /**
     * Exchanges one device for another in the broadcast session.
     *
     * @param old The device to be removed
     * @param next The descriptor of the device to be attached
     * @param lambda The callback to be invoked when the new device is attached
     */
    override fun exchangeDevices(
        old: Device,
        next: Device.Descriptor,
        lambda: TypedLambda<Device>
    ) {
        broadcastSession?.exchangeDevices(old, next, lambda)
    }

    /**
     * Retrieves the image preview view from the broadcast session.
     *
     * @return The ImagePreviewView object if a broadcast session exists,
     *         null if the broadcast session is not available.
     */
    override val previewView: ImagePreviewView?
        get() = broadcastSession?.previewTextureView

    /**
     * Returns the session id of the broadcast session, or a random UUID if there is none.
     */
    fun getSessionId(): String {
        // Without a session each call returns a new random id, so two calls never match.
        return broadcastSession?.sessionId ?: UUID.randomUUID().toString()
    }

    /**
     * Initializes the broadcast session with the provided configuration parameters.
     *
     * @param config The session configuration containing dimensions and bitrate settings
     */
    fun initialize(config: IvsSessionConfig) {
        val width = config.videoWidth
        val height = config.videoHeight

        val broadcastConfiguration = BroadcastConfiguration()

        // Set the desired resolution of the broadcast.
        broadcastConfiguration.video.setSize(width, height)
        // Apply transparency for the stream
        broadcastConfiguration.video.enableTransparency(true)

        // For example, 2500 kbps becomes 2,500,000 bits per second.
        broadcastConfiguration.video.setInitialBitrate(getBitrateFromKilobits(config.initialBitrateKbps))
        broadcastConfiguration.video.setMaxBitrate(getBitrateFromKilobits(config.maxBitrateKbps))
        // The automatic bitrate profile is set to FAST_INCREASE.
        broadcastConfiguration.video.setAutoBitrateProfile(BroadcastConfiguration.AutomaticBitrateProfile.FAST_INCREASE)

        // Configure the mixer slot layout here
        val microphoneSlot =
            IvsMixerSlotType.Microphone.toMixerSlot() // This will be our microphone slot
        // Audio and overlay slots keep their defaults; only the camera slot is resized for game
        // broadcasts.
        val systemAudioSlot = IvsMixerSlotType.Default.toMixerSlot()
        val stickersSlot = IvsMixerSlotType.SceneOverlay.toMixerSlot()
        val cameraSlot = IvsMixerSlotType.Camera.toMixerSlot()

        // If this is a game broadcast, shrink the camera slot to 95% and center it
        if (config.broadcastType == BroadcastType.GAME_BROADCAST) {
            // Set size of the slots in the mixer slot config
            cameraSlot.setSize(0.95f.times(width).toInt(), 0.95f.times(height).toInt())
            // Centres the camera slot by offsetting half the leftover 5% on each axis; for a
            // 1280x720 output the slot is 1216x684 at (32, 18).
            cameraSlot.setPosition(BroadcastConfiguration.Vec2(
                (1 - 0.95f).times(width).div(2), (1 - 0.95f).times(height).div(2)
            ))
        }

        // Add the slots to the configuration
        broadcastConfiguration.mixer.slots =
            arrayOf(
                microphoneSlot, systemAudioSlot, stickersSlot, cameraSlot
            )

        // Experiment assignments for this broadcast type are copied into the native experiment
        // format before the session is built.
        broadcastConfiguration.setExperiments(
            ivsExperiment.getBroadcastExperimentsData(config.broadcastType).orEmpty().map {
                ExperimentData(it.id, it.assignment, it.version, it.type)
            }.toTypedArray()
        )

        // No devices are attached when the session is created
        val devices = arrayOf<Device.Descriptor>()

        // Replaces any earlier session without releasing it; call clear first if one exists.
        broadcastSession = BroadcastSession(
            context,
            broadcastSessionListener,
            broadcastConfiguration,
            devices
        )
        // A freshly created session is reported as releasable until its state changes.
        sessionReleasableStatus.pushState(true)
    }


    /**
     * Provides an observable stream of network health updates from the IVS broadcast transmission.
     * Each event is the ordinal of the reported network health value.
     *
     * @return Flowable stream emitting integers representing network health values
     */
    fun networkHealthObserver() = networkHealthDispatcher.eventObserver()

    /**
     * Non-fatal exceptions are ignored; fatal ones are stored for the next Disconnected event.
     */
    override fun onBroadcastException(exception: BroadcastException) {
        if (exception.isFatal) {
            latestFatalError = exception
            // A fatal error while connecting is treated as a failed connection rather than a drop
            // of a live stream.
            if (currentSessionState == BroadcastSession.State.CONNECTING) {
                broadcastEventDispatcher.pushEvent(IvsBroadcastEvent.FailedToConnect(exception.toBroadcastError()))
            } else {
                broadcastEventDispatcher.pushEvent(IvsBroadcastEvent.FatalError(exception.toBroadcastError()))
            }
        }
    }

    /**
     * Emits true after initialize and after DISCONNECTED or INVALID, and false for other states.
     */
    fun sessionReleaseableStatusObserver() = sessionReleasableStatus.stateObserver()

    /**
     * Starts the IVS broadcast session with the specified stream URL and key.
     *
     * @param url The URL of the stream to broadcast to
     * @param streamKey The key for authentication to the streaming service
     */
    fun start(url: String, streamKey: String) {
        // Does nothing if initialize has not been called.
        broadcastSession?.start(url, streamKey)
    }

    /**
     * Stops the IVS broadcast session that is currently in progress.
     *
     */
    fun stop() {
        broadcastSession?.stop()
    }

    /**
     * Unbinds a device from the IVS broadcast mixer.
     *
     * @param device The device to be unbound from the mixer
     */
    override fun unbindFromMixer(device: Device) {
        broadcastSession?.mixer?.unbind(device)
    }
}

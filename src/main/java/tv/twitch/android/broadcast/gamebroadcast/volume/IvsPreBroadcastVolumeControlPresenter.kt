/*
 * Runs a standalone IVS broadcast session before a stream so the microphone's level and gain can
 * be previewed. On activation it attaches the first microphone preset, forwards its RMS stats to
 * the coordinator and applies each gain the coordinator publishes. On deactivation it detaches the
 * device, and on destroy it also releases the session. The session is created lazily on the first
 * attach, so teardown does nothing if the presenter was never active. Lifecycle events and the
 * view delegate are also passed on to the inner volume control presenter.
 */
package tv.twitch.android.broadcast.gamebroadcast.volume

import android.content.Context
import com.amazonaws.ivs.broadcast.AudioDevice
import com.amazonaws.ivs.broadcast.BroadcastConfiguration
import com.amazonaws.ivs.broadcast.BroadcastSession
import com.amazonaws.ivs.broadcast.Device
import com.amazonaws.ivs.broadcast.Presets
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.provider.experiments.helpers.IvsBroadcastingExperiment
import tv.twitch.android.shared.broadcast.ivs.sdk.volume.AudioDeviceStats
import tv.twitch.android.shared.broadcast.ivs.sdk.volume.AudioInputDeviceType
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.isInitialized

class IvsPreBroadcastVolumeControlPresenter @Inject constructor(
    private val context: Context,
    private val broadcastVolumeCoordinator: BroadcastVolumeCoordinator,
    private val volumeControlPresenter: BroadcastVolumeControlPresenter,
    private val ivsBroadcastingExperiment: IvsBroadcastingExperiment,
    private val toastUtil: ToastUtil,
) : RxPresenter<BroadcastVolumeControlPresenter.State, BroadcastVolumeControlViewDelegate>() {

    /**
     * Lazy, so no session exists until attachMicrophone runs; the isInitialized checks below use
     * this so teardown never creates a session just to release it.
     */
    private val broadcastSession: Lazy<BroadcastSession> = lazy { createSimpleBroadcastSession() }
    /**
     * Set only in the attach callback; non-null means a device is attached and must be detached
     * from the session.
     */
    private var microphoneDevice: AudioDevice? = null

    init {
        registerSubPresentersForLifecycleEvents(volumeControlPresenter)
    }

    private fun createSimpleBroadcastSession(): BroadcastSession {
        // Built with a default configuration, no listener and no initial devices; the microphone
        // is added later through attachDevice.
        return BroadcastSession(context, null, BroadcastConfiguration(), arrayOf())
    }

    private fun attachMicrophone() {
        val session = broadcastSession.value
        val microphoneDescriptors = Presets.Devices.MICROPHONE(context)
        // If there are no microphone presets, nothing is attached and no toast is shown.
        microphoneDescriptors.firstOrNull()?.let { microphone ->
            // The session must be ready before a device can be attached; otherwise show an error
            if (session.isReady) {
                // The callback runs after attachment, so the stats callback and gain subscription
                // are set up only once a real AudioDevice exists.
                session.attachDevice(microphone) { device: Device ->
                    // Device has now been attached to the broadcast session
                    if (device is AudioDevice) {
                        microphoneDevice = device
                        // Only the RMS argument is forwarded, tagged as microphone input.
                        device.setStatsCallback { _, rms ->
                            broadcastVolumeCoordinator.pushStatsUpdate(
                                AudioDeviceStats(
                                    AudioInputDeviceType.MICROPHONE,
                                    rms
                                )
                            )
                        }
                        // Disposed when the presenter goes inactive, matching the detach in
                        // onInactive; each activation subscribes again.
                        directSubscribe(broadcastVolumeCoordinator.observeMicrophoneVolumeGain(), DisposeOn.INACTIVE) { gain ->
                            device.setGain(gain)
                        }
                    }
                }
            } else {
                // A session that is not ready leaves microphoneDevice null, so the later detach
                // has nothing to do.
                toastUtil.showLongToast(R.string.stream_volume_setup_error)
            }
        }
    }

    private fun detachMicrophone() {
        microphoneDevice?.let { device ->
            broadcastSession.isInitialized { it.detachDevice(device) }
            // Clearing the reference lets the next onActive attach afresh.
            microphoneDevice = null
        }
    }

    fun clearResources() {
        // Detaches before releasing, and only if a session was ever created.
        broadcastSession.isInitialized { session ->
            detachMicrophone()
            session.release()
            microphoneDevice = null
        }
    }

    override fun onActive() {
        super.onActive()
        // The microphone is attached whether or not system audio capture is enabled, as its meter
        // and gain show in both modes.
        attachMicrophone()
    }

    /**
     * Only destroy releases the session; going inactive just detaches the microphone.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearResources()
    }

    override fun onInactive() {
        super.onInactive()
        detachMicrophone()
    }

    /**
     * This presenter pushes no state of its own, so the same delegate is also attached to
     * volumeControlPresenter.
     */
    override fun attach(viewDelegate: BroadcastVolumeControlViewDelegate) {
        super.attach(viewDelegate)
        volumeControlPresenter.attach(viewDelegate)
    }

}

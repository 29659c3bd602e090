/*
 * Shows and adjusts microphone and system-audio volume during a game broadcast. Gain and level
 * streams from BroadcastVolumeCoordinator become UpdateEvents, and the state updater folds them
 * into State, which is re-rendered to the view. View slider events go the other way: their dB
 * values are turned into gains and sent to the coordinator. System audio is observed only when the
 * experiment enables its capture. Stream subscriptions start at construction, while view-event
 * subscriptions start in attach and end when the view detaches.
 */
package tv.twitch.android.broadcast.gamebroadcast.volume

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.provider.experiments.helpers.IvsBroadcastingExperiment
import tv.twitch.android.shared.broadcast.ivs.sdk.volume.AudioInputDeviceType

class BroadcastVolumeControlPresenter @Inject constructor(
    ivsExperiment: IvsBroadcastingExperiment,
    private val broadcastVolumeCoordinator: BroadcastVolumeCoordinator,
    private val decibelConverter: DecibelConverter,
) : RxPresenter<BroadcastVolumeControlPresenter.State, BroadcastVolumeControlViewDelegate>() {

    /**
     * Adjustment fields hold dB values converted from gains; the RMS fields hold raw stats values,
     * unconverted.
     */
    data class State(
        val isSystemAudioCaptureEnabled: Boolean,
        val systemAudioAdjustmentDb: Float,
        val systemAudioRms: Float,
        val microphoneAdjustmentDb: Float,
        val microphoneRms: Float,
    ) : PresenterState, ViewDelegateState

    /**
     * Each event replaces exactly one State field and leaves the rest as they were.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class MicrophoneGainUpdated(val gain: Float) : UpdateEvent()
        data class MicrophoneRmsStatsUpdated(val rms: Float) : UpdateEvent()
        data class SystemAudioGainUpdated(val gain: Float) : UpdateEvent()
        data class SystemAudioRmsStatsUpdated(val rms: Float) : UpdateEvent()
    }

    /**
     * Read once at construction, so a later change in the experiment does not alter which streams
     * are observed.
     */
    private val isSystemAudioCaptureEnabled = ivsExperiment.isSystemAudioCaptureEnabled

    /**
     * Both adjustments start at 0 dB and both RMS values at -100 until the first stream emissions
     * arrive.
     */
    private val initialState = State(
        isSystemAudioCaptureEnabled,
        0f,
        -100f,
        0f,
        -100f
    )

    private val stateUpdater = object : StateUpdater<State, UpdateEvent>(initialState) {
        // Gain events pass through decibelConverter before storage, while RMS events are stored as
        // received.
        override fun processStateUpdate(currentState: State, updateEvent: UpdateEvent) = when (updateEvent) {
            is UpdateEvent.SystemAudioGainUpdated -> currentState.copy(
                systemAudioAdjustmentDb = decibelConverter.convertGainToDbLevel(updateEvent.gain)
            )
            is UpdateEvent.SystemAudioRmsStatsUpdated -> currentState.copy(systemAudioRms = updateEvent.rms)
            is UpdateEvent.MicrophoneGainUpdated -> currentState.copy(
                microphoneAdjustmentDb = decibelConverter.convertGainToDbLevel(updateEvent.gain)
            )
            is UpdateEvent.MicrophoneRmsStatsUpdated -> currentState.copy(microphoneRms = updateEvent.rms)
        }
    }

    /**
     * The updater is registered and rendering is wired before observeAudioChanges subscribes, so
     * events pushed by the streams go to an updater that is already set up.
     */
    init {
        registerStateUpdater(stateUpdater)
        renderViewOnStateChange()
        observeAudioChanges()
    }

    private fun observeAudioChanges() {
        observeMicrophoneAudioUpdates()
        // When capture is disabled, the system-audio fields keep their initial values for the
        // presenter's lifetime.
        if (isSystemAudioCaptureEnabled) {
            observeSystemAudioUpdates()
        }
    }

    private fun observeMicrophoneAudioUpdates() {
        directSubscribe(
            broadcastVolumeCoordinator.observeMicrophoneVolumeGain(),
            onNext = {
                stateUpdater.pushStateUpdate(UpdateEvent.MicrophoneGainUpdated(it))
            }
        )

        // observeVolumeStats carries stats for every device type, so each subscriber filters to
        // its own type; here only MICROPHONE stats reach the state.
        directSubscribe(
            broadcastVolumeCoordinator.observeVolumeStats().filter { it.deviceType == AudioInputDeviceType.MICROPHONE },
            onNext = {
                stateUpdater.pushStateUpdate(UpdateEvent.MicrophoneRmsStatsUpdated(it.rms))
            }
        )
    }

    private fun observeSystemAudioUpdates() {
        directSubscribe(
            broadcastVolumeCoordinator.observeSystemVolumeGain(),
            onNext = {
                stateUpdater.pushStateUpdate(UpdateEvent.SystemAudioGainUpdated(it))
            }
        )

        // This is a second subscription to the same stats stream, keeping only SYSTEM_AUDIO
        // entries.
        directSubscribe(
            broadcastVolumeCoordinator.observeVolumeStats().filter { it.deviceType == AudioInputDeviceType.SYSTEM_AUDIO },
            onNext = {
                stateUpdater.pushStateUpdate(UpdateEvent.SystemAudioRmsStatsUpdated(it.rms))
            }
        )
    }

    /**
     * State is not changed here. The shown dB changes only when the coordinator's gain stream
     * emits the new gain, which is converted back to dB.
     */
    private fun onViewEvent(event: BroadcastVolumeControlViewDelegate.Event) {
        when (event) {
            is BroadcastVolumeControlViewDelegate.Event.SystemVolumeChanged -> {
                broadcastVolumeCoordinator.setSystemVolumeGain(decibelConverter.convertDbLevelToGain(event.dbAdjustment))
            }
            is BroadcastVolumeControlViewDelegate.Event.MicrophoneVolumeChanged -> {
                broadcastVolumeCoordinator.setMicrophoneVolumeGain(decibelConverter.convertDbLevelToGain(event.dbAdjustment))
            }
        }
    }

    override fun attach(viewDelegate: BroadcastVolumeControlViewDelegate) {
        super.attach(viewDelegate)
        // Disposed on VIEW_DETACHED, so attaching a new view does not stack duplicate listeners.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED, onNext = ::onViewEvent)
    }

}

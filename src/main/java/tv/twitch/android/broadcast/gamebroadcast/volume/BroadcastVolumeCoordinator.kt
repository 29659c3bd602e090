/*
 * Keeps the latest audio device stats and the microphone and system audio gains as observable
 * state, all through one injected instance. Gains are seeded from broadcasting preferences at
 * construction. Each setter publishes the new gain and then writes it back, so subscribers and
 * stored preferences agree. Stats are kept only in memory and arrive through pushStatsUpdate from
 * whichever device is measuring.
 */
package tv.twitch.android.broadcast.gamebroadcast.volume

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.provider.experiments.helpers.IvsBroadcastingExperiment
import tv.twitch.android.shared.broadcast.ivs.sdk.volume.AudioDeviceStats
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences

/**
 * This coordinator is a Singleton that holds the values for volume stats, microphone volume gain, and system volume gain.
 *
 * The gains are also stored in the broadcasting shared preferences.
 */
@Singleton
class BroadcastVolumeCoordinator @Inject constructor(
    private val broadcastingSharedPreferences: BroadcastingSharedPreferences,
    private val ivsExperiment: IvsBroadcastingExperiment,
) {
    /**
     * Nothing is pushed here until the first pushStatsUpdate call.
     */
    private val volumeStatsObserver = StateObserver<AudioDeviceStats>()
    private val systemVolumeGainObserver = StateObserver<Float>()
    private val microphoneVolumeGainObserver = StateObserver<Float>()

    /**
     * The gain observers get a starting value here, before any caller can subscribe.
     */
    init {
        systemVolumeGainObserver.pushState(broadcastingSharedPreferences.systemAudioVolumeGain)
        microphoneVolumeGainObserver.pushState(getInitialMicrophoneVolume())
    }

    private fun getInitialMicrophoneVolume(): Float {
        val microphoneVolumeGain = broadcastingSharedPreferences.microphoneVolumeGain
        // A stored -1 means no saved microphone gain, so the experiment's value is used, or 2.0 if
        // it has none; 2.0 is about +6 dB.
        return if (microphoneVolumeGain == -1f) {
            ivsExperiment.microphoneGain?.toFloat() ?: 2.0f
        } else {
            microphoneVolumeGain
        }
    }

    fun observeMicrophoneVolumeGain(): Flowable<Float> {
        return microphoneVolumeGainObserver.stateObserver()
    }

    fun observeSystemVolumeGain(): Flowable<Float> {
        return systemVolumeGainObserver.stateObserver()
    }

    fun observeVolumeStats(): Flowable<AudioDeviceStats> {
        return volumeStatsObserver.stateObserver()
    }

    fun pushStatsUpdate(stats: AudioDeviceStats) {
        volumeStatsObserver.pushState(stats)
    }

    /**
     * A gain of exactly -1 saved here is read back as unset on the next construction.
     */
    fun setMicrophoneVolumeGain(gain: Float) {
        microphoneVolumeGainObserver.pushState(gain)
        broadcastingSharedPreferences.microphoneVolumeGain = gain
    }

    fun setSystemVolumeGain(gain: Float) {
        systemVolumeGainObserver.pushState(gain)
        broadcastingSharedPreferences.systemAudioVolumeGain = gain
    }
}

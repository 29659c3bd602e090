/*
 * Attaches the first system microphone to an IVS session, binds it to the Microphone mixer slot
 * and republishes its RMS readings as AudioDeviceStats events. Gain and mute live in fields, so
 * the attach callback applies whatever was set before attach, and later changes go straight to the
 * held device.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.devices

import android.content.Context

import com.amazonaws.ivs.broadcast.AudioDevice
import com.amazonaws.ivs.broadcast.Presets

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.broadcast.ivs.sdk.IvsMixerSlotType
import tv.twitch.android.shared.broadcast.ivs.sdk.IvsSession
import tv.twitch.android.shared.broadcast.ivs.sdk.setGainRanged
import tv.twitch.android.shared.broadcast.ivs.sdk.volume.AudioDeviceStats
import tv.twitch.android.shared.broadcast.ivs.sdk.volume.AudioInputDeviceType

class SystemMicrophoneDevice @Inject constructor() {

    private val audioStatsDispatcher = EventDispatcher<AudioDeviceStats>()

    private var microphoneDevice: AudioDevice? = null
    /**
     * Default gain applied at attach. While muted the device gets 0 instead, but this value is
     * kept and restored on unmute.
     */
    private var microphoneGain = 2.0f
    private var isMuted = false

    fun attachMicrophone(session: IvsSession, context: Context) {
        val descriptors = Presets.Devices.MICROPHONE(context)
        // With no microphone descriptor nothing is attached, and a result that is not an
        // AudioDevice is ignored, so gain calls then only update fields.
        descriptors.firstOrNull()?.let { descriptor ->
            session.attachDevice(descriptor) { device ->
                (device as? AudioDevice)?.let { audioDevice ->
                    audioDevice.setGainRanged(if (isMuted) 0.0f else microphoneGain)
                    audioDevice.setStatsCallback { _, rms ->
                        audioStatsDispatcher.pushEvent(
                            AudioDeviceStats(
                                AudioInputDeviceType.MICROPHONE,
                                rms
                            )
                        )
                    }
                    microphoneDevice = audioDevice
                    session.bindToMixer(device, IvsMixerSlotType.Microphone.name)
                }
            }
        }
    }

    fun audioStatsObserver(): Flowable<AudioDeviceStats> = audioStatsDispatcher.eventObserver()

    /**
     * Stores the gain even while muted, so that unmuting applies it.
     */
    fun setMicrophoneGain(microphoneGain: Float) {
        this.microphoneGain = microphoneGain
        if (!isMuted) {
            microphoneDevice?.setGainRanged(microphoneGain)
        }
    }

    fun setMuted(isMuted: Boolean) {
        this.isMuted = isMuted
        microphoneDevice?.setGainRanged(if (isMuted) 0.0f else microphoneGain)
    }
}

/*
 * Turns the volume presenter's state into two dB seek bars, two RMS level meters and a subtitle,
 * and turns the user's drags on those bars back into dB adjustment events. Progress and dB differ
 * by a fixed offset of 60: init subtracts it before pushing an event, and render adds it back when
 * setting progress. Only user-made changes emit events, so setting progress in render does not
 * echo an event back to the presenter.
 */
package tv.twitch.android.broadcast.gamebroadcast.volume

import android.widget.SeekBar
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.broadcast.databinding.BroadcastVolumeControlsBinding
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.ui.elements.listener.SimpleOnSeekBarChangeListener

class BroadcastVolumeControlViewDelegate(private val binding: BroadcastVolumeControlsBinding) :
    RxViewDelegate<BroadcastVolumeControlPresenter.State, BroadcastVolumeControlViewDelegate.Event>(binding.root) {

    init {
        // Both bars share one setup, but each pushes its own event type so the listener can tell
        // system audio from microphone.
        binding.systemAudioVolumeSeekBar.initSeekBar { pushEvent(Event.SystemVolumeChanged(it.toFloat())) }
        binding.microphoneVolumeSeekBar.initSeekBar { pushEvent(Event.MicrophoneVolumeChanged(it.toFloat())) }
    }

    // Seek bar progress 0..72 maps to a dB adjustment of -60..+12
    private fun SeekBar.initSeekBar(onProgress: (Int) -> Unit) {
        max = 72
        setOnSeekBarChangeListener(SimpleOnSeekBarChangeListener { progress, fromUser ->
            if (fromUser) {
                // For example, progress 0 sends -60, 60 sends 0 and 72 sends +12.
                onProgress.invoke(progress - 60)
            }
        })
    }

    sealed class Event : ViewDelegateEvent {
        data class SystemVolumeChanged(val dbAdjustment: Float) : Event()
        data class MicrophoneVolumeChanged(val dbAdjustment: Float) : Event()
    }

    override fun render(state: BroadcastVolumeControlPresenter.State) {
        // With system audio capture off, the system audio group's visibility follows the false
        // flag and the subtitle switches to the microphone-only text.
        binding.systemAudioGroup.visibilityForBoolean(state.isSystemAudioCaptureEnabled)
        binding.volumeMenuSubtitle.setText(
            if (state.isSystemAudioCaptureEnabled) {
                R.string.stream_volume_menu_subtitle
            } else {
                R.string.stream_volume_microphone_only_menu_subtitle
            }
        )

        // toInt truncates toward zero, so -3.7 dB becomes -3 and sets progress 57; the framework
        // clamps values outside 0..72 to that range.
        binding.systemAudioVolumeSeekBar.progress =
            state.systemAudioAdjustmentDb.toInt() + 60
        binding.systemAudioVolumeLevel.rms = state.systemAudioRms

        binding.microphoneVolumeSeekBar.progress =
            state.microphoneAdjustmentDb.toInt() + 60
        binding.microphoneVolumeLevel.rms = state.microphoneRms
    }

    companion object
}

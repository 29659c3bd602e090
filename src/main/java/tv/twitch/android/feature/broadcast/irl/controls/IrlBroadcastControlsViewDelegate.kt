/*
 * Binds the controls layout to the presenter. Each of the four buttons pushes its matching click
 * event, and render redraws the buttons from each State.
 */
package tv.twitch.android.feature.broadcast.irl.controls

import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.resources.R
import tv.twitch.android.feature.broadcast.irl.controls.IrlBroadcastControlsPresenter.Event
import tv.twitch.android.feature.broadcast.irl.controls.IrlBroadcastControlsPresenter.State
import tv.twitch.android.feature.broadcast.irl.databinding.IrlBroadcastControlsBinding

class IrlBroadcastControlsViewDelegate(
    private val binding: IrlBroadcastControlsBinding,
) : RxViewDelegate<State, Event.View>(binding.root) {

    init {
        binding.microphoneButton.setOnClickListener {
            pushEvent(Event.View.ToggleMuteClicked)
        }
        binding.swapCameraButton.setOnClickListener {
            pushEvent(Event.View.SwapCameraClicked)
        }
        binding.switchSceneButton.setOnClickListener {
            pushEvent(Event.View.SwitchSceneClicked)
        }
        binding.actionOverflowButton.setOnClickListener {
            pushEvent(Event.View.ActionOverflowButtonClicked)
        }
    }

    /**
     * Switches between the disabled and normal microphone drawables; the icon is the only mute
     * indicator set in this class.
     */
    private fun updateMicrophoneButton(isMuted: Boolean) {
        if (isMuted) {
            binding.microphoneButton.setImageResource(
                R.drawable.ic_microphone_disabled
            )
        } else {
            binding.microphoneButton.setImageResource(
                R.drawable.ic_microphone
            )
        }
    }

    /**
     * Chat visibility is not rendered here. The scene button shows only while the BRB scene flag
     * is on, and the swap button only while the State allows it.
     */
    override fun render(state: State) {
        updateMicrophoneButton(state.isMuted)
        binding.swapCameraButton.visibilityForBoolean(state.isSwapCameraVisible)
        binding.switchSceneButton.visibilityForBoolean(state.isBrbSceneEnabled)
    }
}

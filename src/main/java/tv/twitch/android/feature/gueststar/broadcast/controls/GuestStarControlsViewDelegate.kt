/*
 * Renders the call control buttons from presenter state and turns taps on them into view events.
 * State comes in through render, which sets each button's activated flag, selected flag, alpha and
 * content description. The click listeners then read that same activated flag to decide which
 * event, if any, to push. Before the first render every button is not activated, so swap and
 * microphone taps are dropped and camera taps count as disabled taps.
 */
package tv.twitch.android.feature.gueststar.broadcast.controls

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.gueststar.databinding.GuestCallControlsBinding

class GuestStarControlsViewDelegate constructor(context: Context, private val viewBinding: GuestCallControlsBinding) :
    RxViewDelegate<GuestStarControlsPresenter.State, GuestStarControlsPresenter.Event.View>(viewBinding.root) {

    /**
     * The activated flag, not isEnabled, marks a usable button, so disabled buttons stay clickable
     * and their taps still reach these listeners.
     */
    init {
        viewBinding.swapCameraButton.setOnClickListener {
            // Swap taps count only while render has activated the button, which it does only when
            // the camera is on.
            if (viewBinding.swapCameraButton.isActivated) {
                pushEvent(GuestStarControlsPresenter.Event.View.SwapCameraButtonClicked)
            }
        }

        viewBinding.cameraEnabledButton.setOnClickListener {
            if (viewBinding.cameraEnabledButton.isActivated) {
                pushEvent(GuestStarControlsPresenter.Event.View.ToggleCameraEnabledButtonClicked)
            } else {
                pushEvent(GuestStarControlsPresenter.Event.View.DisabledToggleCameraEnabledButtonClicked)
            }
        }

        viewBinding.microphoneEnabledButton.setOnClickListener {
            if (viewBinding.microphoneEnabledButton.isActivated) {
                pushEvent(GuestStarControlsPresenter.Event.View.ToggleMicEnabledButtonClicked)
            }
        }

        viewBinding.endCallButton.setOnClickListener {
            pushEvent(GuestStarControlsPresenter.Event.View.EndCallButtonClicked)
        }
    }

    /**
     * Picks the on or off description from the state, marks the button selected when the control
     * is on, and sets activated and alpha from whether it is enabled. For example, an on and
     * enabled microphone gets mute_microphone, selected true and alpha 1.
     */
    private fun renderButton(
        view: ImageView,
        description: ControlContentDescription,
        state: GuestStarControlsPresenter.CallControlState
    ) {
        val contentDescription = if (state.isControlOn) description.controlOnDescription else description.controlOffDescription
        view.contentDescription = context.getString(contentDescription)

        view.isSelected = state.isControlOn
        renderButtonEnabled(view, state.isControlEnabled)
    }

    /**
     * Only activated and alpha change, so the view keeps receiving clicks and the listeners filter
     * them.
     */
    private fun renderButtonEnabled(view: View, enabled: Boolean) {
        view.isActivated = enabled
        view.alpha = if (enabled) ENABLED_ALPHA else DISABLED_ALPHA
    }

    override fun render(state: GuestStarControlsPresenter.State) {
        // The swap button is enabled by whether the camera is on, not by the camera state's
        // isControlEnabled.
        renderButtonEnabled(viewBinding.swapCameraButton, state.cameraState.isControlOn)
        renderButton(viewBinding.cameraEnabledButton,
            ControlContentDescription(R.string.disable_camera_content_description,
                R.string.enable_camera_content_description), state.cameraState)
        renderButton(viewBinding.microphoneEnabledButton,
            ControlContentDescription(R.string.mute_microphone, R.string.unmute_microphone), state.microphoneState)
        viewBinding.endCallButton.visibilityForBoolean(state.isEndCallVisible)
    }

    companion object {
        /**
         * Disabled buttons are drawn at 40% opacity, and enabled ones fully opaque.
         */
        private const val ENABLED_ALPHA = 1f
        private const val DISABLED_ALPHA = .4f
    }

    /**
     * Holds the string resource ids for a button's description, the first used when the control is
     * on and the second when it is off.
     */
    private data class ControlContentDescription(@StringRes val controlOnDescription: Int, @StringRes val controlOffDescription: Int)
}

/*
 * Shows a camera row and a microphone row for permission requests. Tapping a row's button pushes
 * that row's enable event. Rendering a state switches that row between showing its button and
 * showing its enabled indicator. Each State subclass carries a single flag, so the rows update
 * separately, and showing both as granted takes two render calls. Instances come only from create,
 * which finds enable_permissions_view inside a given parent.
 */
package tv.twitch.android.broadcast.onboarding.irl

import android.content.Context
import android.view.View
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

/**
 * View delegate for handling request for camera and mic permissions
 */
class EnablePermissionsViewDelegate private constructor(context: Context, view: View) : RxViewDelegate<EnablePermissionsViewDelegate.State, EnablePermissionsViewDelegate.Event>(context, view) {

    /**
     * Each subclass describes only one row, so rendering one leaves the other row unchanged.
     */
    sealed class State : ViewDelegateState {
        class CameraEnabled(val isEnabled: Boolean) : State()
        class MicEnabled(val isEnabled: Boolean) : State()
    }

    sealed class Event : ViewDelegateEvent {
        object EnableCameraClicked : Event()
        object EnableMicClicked : Event()
    }

    companion object {

        /**
         * The constructor is private, so this is the only way to build the delegate, and parent
         * must contain enable_permissions_view.
         */
        fun create(parent: View): EnablePermissionsViewDelegate {
            return EnablePermissionsViewDelegate(
                context = parent.context,
                view = parent.findViewById(R.id.enable_permissions_view)
            )
        }
    }

    private val cameraButton: View = findView(R.id.camera_button)
    private val micButton: View = view.findViewById(R.id.mic_button)
    private val cameraEnabled: View = view.findViewById(R.id.camera_enabled)
    private val micEnabled: View = view.findViewById(R.id.mic_enabled)

    /**
     * Clicks are always pushed as events, but a row's button is disabled and hidden once that row
     * renders as enabled.
     */
    init {
        cameraButton.setOnClickListener {
            pushEvent(Event.EnableCameraClicked)
        }
        micButton.setOnClickListener {
            pushEvent(Event.EnableMicClicked)
        }
    }

    /**
     * For example, true makes the camera button disabled and INVISIBLE and shows the indicator,
     * and false reverses this. INVISIBLE keeps the button's layout space, so the row does not
     * shift.
     */
    private fun setIsCameraEnabledState(isEnabled: Boolean) {
        cameraButton.isEnabled = !isEnabled
        cameraButton.visibility = if (isEnabled) View.INVISIBLE else View.VISIBLE
        cameraEnabled.visibility = if (isEnabled) View.VISIBLE else View.INVISIBLE
    }

    /**
     * This mirrors the camera logic for the microphone row and its indicator.
     */
    private fun setIsMicEnabledState(isEnabled: Boolean) {
        micButton.isEnabled = !isEnabled
        micButton.visibility = if (isEnabled) View.INVISIBLE else View.VISIBLE
        micEnabled.visibility = if (isEnabled) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The when covers every subclass of the sealed State type.
     */
    override fun render(state: State) {
        when (state) {
            is State.CameraEnabled -> setIsCameraEnabledState(state.isEnabled)
            is State.MicEnabled -> setIsMicEnabledState(state.isEnabled)
        }
    }
}

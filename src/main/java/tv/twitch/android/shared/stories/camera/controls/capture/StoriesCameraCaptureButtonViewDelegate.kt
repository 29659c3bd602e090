/*
 * Hosts a Compose capture button inside a view and turns taps into view events for the presenter.
 * When video creation is enabled, long presses also become view events. Rendering maps the
 * presenter state to a button state and hands it to a view model that the composable reads. A long
 * press emits a start event, and the lift or cancel that follows it emits a finish event, with a
 * local flag pairing the two.
 */
package tv.twitch.android.shared.stories.camera.controls.capture

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.compose.ui.platform.ComposeView
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.stories.camera.controls.cameramodeselector.CameraMode
import tv.twitch.android.shared.stories.camera.controls.capture.compose.CameraCaptureButton
import tv.twitch.android.shared.stories.camera.controls.capture.compose.StoriesCameraCaptureButtonState
import tv.twitch.android.shared.stories.camera.controls.capture.compose.StoriesCameraCaptureButtonViewModel
import tv.twitch.android.shared.stories.camera.databinding.StoriesCameraControlsCaptureButtonBinding

class StoriesCameraCaptureButtonViewDelegate @Inject constructor(
    binding: StoriesCameraControlsCaptureButtonBinding,
    createVideoEnabled: Boolean,
) : RxViewDelegate<StoriesCameraCaptureButtonPresenter.State, StoriesCameraCaptureButtonViewDelegate.ViewEvent>(binding.root) {
    private val captureButton: ComposeView = binding.captureButton
    private val cameraCaptureButtonViewModel = StoriesCameraCaptureButtonViewModel()
    sealed class ViewEvent : ViewDelegateEvent {
        object CaptureButtonPressed : ViewEvent()
        object CaptureButtonLongPressed : ViewEvent()
        object CaptureButtonLongPressFinished : ViewEvent()
    }

    init {
        captureButton.setContent {
            CameraCaptureButton(cameraCaptureButtonViewModel)
        }

        captureButton.setOnClickListener {
            pushEvent(ViewEvent.CaptureButtonPressed)
        }

        if (createVideoEnabled) {
            configureLongPressListener()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun configureLongPressListener() {
        // Both listeners share this flag, so a finish event is pushed only after a long press has
        // started, and at most once per press.
        var isLongPressing = false
        captureButton.setOnLongClickListener {
            pushEvent(ViewEvent.CaptureButtonLongPressed)
            isLongPressing = true
            // Returning true consumes the long click, so the click listener does not also push a
            // capture press when the finger lifts.
            true
        }

        // A long press ends when the finger is lifted or the gesture is cancelled.
        captureButton.setOnTouchListener { _, event ->
            if (isLongPressing && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
                pushEvent(ViewEvent.CaptureButtonLongPressFinished)
                isLongPressing = false
                true
            } else {
                // Returning false leaves every other touch to the view's own handling, so tap and
                // long-press detection keep working.
                false
            }
        }
    }

    /**
     * Recording takes priority over camera mode. For example, capturing video with the finger
     * still held gives RecordingExpanded with the duration percent, and capturing after release
     * gives Recording. Otherwise Photo maps to IdleDefault and Video to IdleRecording.
     */
    private fun getCaptureButtonViewState(state: StoriesCameraCaptureButtonPresenter.State): StoriesCameraCaptureButtonState =
        when {
            state.isCapturingVideo && state.isLongPressing -> StoriesCameraCaptureButtonState.RecordingExpanded(state.videoCaptureDurationPercent)
            state.isCapturingVideo && !state.isLongPressing -> StoriesCameraCaptureButtonState.Recording
            state.cameraMode == CameraMode.Photo -> StoriesCameraCaptureButtonState.IdleDefault
            state.cameraMode == CameraMode.Video -> StoriesCameraCaptureButtonState.IdleRecording
            else -> StoriesCameraCaptureButtonState.IdleDefault
        }

    override fun render(state: StoriesCameraCaptureButtonPresenter.State) {
        cameraCaptureButtonViewModel.setState(getCaptureButtonViewState(state))
    }
}

/*
 * Exposes the four placeholder views of the camera controls layout as containers.
 * StoriesCameraControlsPresenter attaches the countdown, capture, flash and flip-camera
 * sub-presenters into them. It has no state or events of its own.
 */
package tv.twitch.android.shared.stories.camera.controls

import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.shared.stories.camera.databinding.StoriesCameraControlsBinding

class StoriesCameraControlsViewDelegate @Inject constructor(
    binding: StoriesCameraControlsBinding,
) : RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(binding.root) {

    /**
     * The containers are internal, so only code in this module can reach them.
     */
    internal val countdownTimerContainer = binding.countdownTimerContainer.toContainer()
    internal val captureButtonContainer = binding.captureButtonContainer.toContainer()
    internal val flashButtonContainer = binding.flashButtonContainer.toContainer()
    internal val flipCameraButtonContainer = binding.flipCameraButtonContainer.toContainer()
}

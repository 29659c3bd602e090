/*
 * Binds the flip camera button layout. A click becomes a FlipCameraButtonTapped event for the
 * presenter, and each rendered State sets the button's accessibility state description.
 */
package tv.twitch.android.shared.stories.camera.controls.flipcamera

import android.widget.ImageView
import androidx.core.view.ViewCompat
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.stories.camera.databinding.StoriesCameraControlsFlipCameraButtonBinding

class StoriesCameraFlipCameraButtonViewDelegate @Inject constructor(
    binding: StoriesCameraControlsFlipCameraButtonBinding
) : RxViewDelegate<StoriesCameraFlipCameraButtonPresenter.State, StoriesCameraFlipCameraButtonViewDelegate.ViewEvent>(
    binding.root,
) {

    sealed class ViewEvent : ViewDelegateEvent {
        object FlipCameraButtonTapped : ViewEvent()
    }

    private val flipCameraButton: ImageView = binding.flipCameraButton

    init {
        flipCameraButton.setOnClickListener {
            // The presenter answers this event by toggling the camera and then tracking the
            // change.
            pushEvent(ViewEvent.FlipCameraButtonTapped)
        }
    }

    override fun render(state: StoriesCameraFlipCameraButtonPresenter.State) {
        // Only the accessibility state description changes here, and the button image is left as
        // inflated.
        ViewCompat.setStateDescription(flipCameraButton, state.stateDescription)
    }
}

/*
 * Binds the flash button view. Clicks become FlashButtonTapped events for the presenter, and
 * rendering sets the icon and the accessibility state description from the presenter's state.
 */
package tv.twitch.android.shared.stories.camera.controls.flash

import androidx.core.view.ViewCompat
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.stories.camera.databinding.StoriesCameraControlsFlashButtonBinding

class StoriesCameraFlashButtonViewDelegate @Inject constructor(
    binding: StoriesCameraControlsFlashButtonBinding,
) : RxViewDelegate<StoriesCameraFlashButtonPresenter.State, StoriesCameraFlashButtonViewDelegate.ViewEvent>(binding.root) {

    private val flashButton = binding.flashButton

    init {
        flashButton.setOnClickListener {
            pushEvent(ViewEvent.FlashButtonTapped)
        }
    }

    override fun render(state: StoriesCameraFlashButtonPresenter.State) {
        flashButton.setImageResource(state.iconDrawableResId)
        // A null description clears any earlier state description on the button.
        ViewCompat.setStateDescription(flashButton, state.stateDescription)
    }

    sealed class ViewEvent : ViewDelegateEvent {
        object FlashButtonTapped : ViewEvent()
    }
}

/*
 * Wraps the inflated picker layout. It exposes the container where the options grid is placed and
 * turns taps on the dismiss button into a DismissClicked event for the presenter.
 */
package tv.twitch.android.shared.stories.background.canvas.picker

import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.shared.stories.background.canvas.picker.databinding.StoriesCanvasBackgroundPickerBinding

class StoriesCanvasBackgroundPickerViewDelegate @Inject constructor(
    binding: StoriesCanvasBackgroundPickerBinding
) : RxViewDelegate<ViewDelegateState, StoriesCanvasBackgroundPickerViewDelegate.ViewEvent>(
    contentView = binding.root
) {

    /**
     * Internal so the presenter in this module can hand it to the grid presenter.
     */
    internal val backgroundOptionsContainer = binding.backgroundOptionsContainer.toContainer()

    init {
        binding.dismissButton.setOnClickListener {
            pushEvent(ViewEvent.DismissClicked)
        }
    }

    sealed class ViewEvent : ViewDelegateEvent {
        object DismissClicked : ViewEvent()
    }
}

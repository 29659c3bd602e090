/*
 * Wraps the delete button's image view and turns each tap into a DeleteClicked view event; it
 * holds no state, so render draws nothing.
 */
package tv.twitch.android.shared.clip.manager.actions.delete

import android.widget.ImageView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.clip.manager.actions.databinding.DeleteClipButtonBinding

class DeleteClipButtonViewDelegate(
    binding: DeleteClipButtonBinding
): RxViewDelegate<ViewDelegateState, DeleteClipButtonViewDelegate.ViewEvent> (
    binding.root
) {

    private val button: ImageView = binding.root

    init {
        button.setOnClickListener { pushEvent(ViewEvent.DeleteClicked) }
    }

    sealed class ViewEvent: ViewDelegateEvent {
        /**
         * The only event type; the presenter filters view events down to this one.
         */
        object DeleteClicked: ViewEvent()
    }

    override fun render(state: ViewDelegateState) {
    }
}

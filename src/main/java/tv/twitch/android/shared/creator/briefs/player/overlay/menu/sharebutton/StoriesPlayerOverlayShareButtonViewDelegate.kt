/*
 * Turns taps on the share button into a single ShareClicked event on the delegate's event stream,
 * which the presenter consumes; the binding's root becomes the delegate's view.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.menu.sharebutton

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.StoriesMenuOverlayShareButtonBinding

class StoriesPlayerOverlayShareButtonViewDelegate(
    binding: StoriesMenuOverlayShareButtonBinding,
) : RxViewDelegate<ViewDelegateState, StoriesPlayerOverlayShareButtonViewDelegate.Event>(binding.root) {

    /**
     * Sealed with one case, so the presenter's when needs no else branch.
     */
    sealed class Event : ViewDelegateEvent {
        object ShareClicked : Event()
    }

    init {
        binding.shareButton.setOnClickListener {
            pushEvent(Event.ShareClicked)
        }
    }
}

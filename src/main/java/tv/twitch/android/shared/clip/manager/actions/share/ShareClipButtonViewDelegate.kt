/*
 * A share button view that emits ShareClicked on each tap and shows the presenter's isLoading flag
 * as the button's loading state.
 */
package tv.twitch.android.shared.clip.manager.actions.share

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.clip.manager.actions.databinding.ShareClipButtonBinding

class ShareClipButtonViewDelegate constructor(
    binding: ShareClipButtonBinding
) : RxViewDelegate<ShareClipButtonPresenter.State, ShareClipButtonViewDelegate.ViewEvent>(binding.root) {

    sealed class ViewEvent : ViewDelegateEvent {
        object ShareClicked : ViewEvent()
    }

    /**
     * The binding's root view is itself the button, so clicks and loading state both go to the
     * root.
     */
    private val button = binding.root

    init {
        button.setOnClickListener { pushEvent(ViewEvent.ShareClicked) }
    }

    override fun render(state: ShareClipButtonPresenter.State) {
        button.setLoading(state.isLoading)
    }
}

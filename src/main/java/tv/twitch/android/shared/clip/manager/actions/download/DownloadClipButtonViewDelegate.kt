/*
 * Turns taps on the loading icon button into DownloadClicked events for the presenter. It shows
 * the presenter's isLoading state as the button's loading indicator.
 */
package tv.twitch.android.shared.clip.manager.actions.download

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.clip.manager.actions.databinding.DownloadClipButtonBinding
import tv.twitch.android.shared.ui.elements.loading.LoadingIconButton

class DownloadClipButtonViewDelegate(
    binding: DownloadClipButtonBinding,
) : RxViewDelegate<DownloadClipButtonPresenter.State, DownloadClipButtonViewDelegate.ViewEvent>(
    contentView = binding.root
) {

    /**
     * The binding's root view is itself the button, so the content view and the button are the
     * same view.
     */
    private val button: LoadingIconButton = binding.root

    init {
        button.setOnClickListener {
            pushEvent(ViewEvent.DownloadClicked)
        }
    }

    sealed class ViewEvent : ViewDelegateEvent {
        object DownloadClicked : ViewEvent()
    }

    override fun render(state: DownloadClipButtonPresenter.State) {
        button.setLoading(state.isLoading)
    }
}

/*
 * Turns taps on the three share options into presenter view events. Each render sets the
 * visibility of the options, their separators and the loading indicator from the state flags.
 */
package tv.twitch.android.shared.share.downloadable.menu

import androidx.core.view.isVisible
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.share.downloadable.menu.ShareDownloadableMenuPresenter.Event
import tv.twitch.android.shared.share.downloadable.menu.databinding.ShareDownloadableMenuBinding

class ShareDownloadableMenuViewDelegate(
    private val viewBinding: ShareDownloadableMenuBinding,
) : RxViewDelegate<ShareableDownloadMenuState, Event.View>(viewBinding.root) {

    init {
        viewBinding.optionStory.setOnClickListener {
            eventDispatcher.pushEvent(Event.View.ShareToStoriesClicked)
        }
        viewBinding.optionCopyLink.setOnClickListener {
            eventDispatcher.pushEvent(Event.View.CopyLinkClicked)
        }
        viewBinding.optionExternal.setOnClickListener {
            eventDispatcher.pushEvent(Event.View.ExternalShareClicked)
        }
    }

    override fun render(state: ShareableDownloadMenuState) {
        viewBinding.optionStory.isVisible = state.showStoryOption
        // The story separator shows only when both the story and copy-link rows are visible.
        viewBinding.storySeparator.isVisible = state.showStoryOption && state.showCopyLinkOption
        // When the story separator is hidden, the copy link separator divides the story option from the external option
        val copyLinkSeparatorNeeded =
            (state.showStoryOption && !viewBinding.storySeparator.isVisible) || state.showCopyLinkOption
        viewBinding.optionCopyLink.isVisible = state.showCopyLinkOption
        // This separator is never shown without an external row below it.
        viewBinding.copyLinkSeparator.isVisible =
            copyLinkSeparatorNeeded && state.showExternalShareOption
        viewBinding.optionExternal.isVisible = state.showExternalShareOption
        viewBinding.loadingIndicator.isVisible = state.showLoading
    }
}

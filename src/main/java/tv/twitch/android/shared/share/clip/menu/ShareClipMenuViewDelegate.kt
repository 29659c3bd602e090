/*
 * Binds the share clip menu layout. Each of the two option rows pushes its own click event to the
 * presenter, and render shows or hides the story row, its separator and the loading indicator from
 * the presenter state.
 */
package tv.twitch.android.shared.share.clip.menu

import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.share.clip.menu.databinding.ShareClipMenuBinding

class ShareClipMenuViewDelegate(
    private val viewBinding: ShareClipMenuBinding,
) : RxViewDelegate<ShareClipMenuPresenter.State, ShareClipMenuPresenter.Event.View>(viewBinding.root) {

    init {
        viewBinding.apply {
            optionStory.setOnClickListener {
                eventDispatcher.pushEvent(ShareClipMenuPresenter.Event.View.ShareToStoriesClicked)
            }

            optionExternal.setOnClickListener {
                eventDispatcher.pushEvent(ShareClipMenuPresenter.Event.View.ExternalShareClicked)
            }
        }
    }

    /**
     * The separator follows the story option, so no divider remains when that row is hidden.
     */
    override fun render(state: ShareClipMenuPresenter.State) {
        viewBinding.optionStory.visibilityForBoolean(state.showStoryOption)
        viewBinding.storySeparator.visibilityForBoolean(state.showStoryOption)
        viewBinding.loadingIndicator.visibilityForBoolean(state.showLoading)
    }
}

/*
 * Wraps the loading layout. It exposes the content container for the home presenters and the
 * toolbar binding for the fragment. It hides the progress spinner when the presenter pushes
 * HideProgress.
 */
package tv.twitch.android.shared.creator.home.homeloading

import android.widget.ProgressBar
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.shared.creator.home.databinding.CreatorHomeLoadingFragmentBinding
import tv.twitch.android.shared.creator.toolbar.databinding.CreatorModeToolbarBinding

class CreatorHomeLoadingViewDelegate(binding: CreatorHomeLoadingFragmentBinding) : RxViewDelegate<CreatorHomeLoadingPresenter.State, ViewDelegateEvent>(binding.root) {
    /**
     * Internal so the presenter can hand this container to both home presenters on attach.
     */
    internal val container: ViewDelegateContainer = binding.container.toContainer()
    private val progressSpinner: ProgressBar = binding.progressBar
    internal val creatorModeToolbar: CreatorModeToolbarBinding = binding.creatorModeToolbar

    /**
     * HideProgress is the only state, so nothing here shows the spinner again once it is hidden.
     */
    override fun render(state: CreatorHomeLoadingPresenter.State) {
        when (state) {
            is CreatorHomeLoadingPresenter.State.HideProgress -> {
                progressSpinner.visibilityForBoolean(false)
            }
        }
    }
}

/*
 * Binds the overlay menu layout. The more-options and close buttons each push one ViewEvent, and
 * two containers are exposed to host the sub-presenters' views. render only toggles the share
 * container from State.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.menu

import androidx.core.view.isVisible
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.BriefsMenuOverlayBinding

class CreatorBriefsPlayerOverlayMenuViewDelegate(
    private val binding: BriefsMenuOverlayBinding
) : RxViewDelegate<CreatorBriefsPlayerOverlayMenuPresenter.State, CreatorBriefsPlayerOverlayMenuViewDelegate.ViewEvent>(
    binding.root
) {

    sealed class ViewEvent : ViewDelegateEvent {
        object MoreOptionsButtonClicked : ViewEvent()
        object CloseButtonClicked : ViewEvent()
    }

    /**
     * Built once when the delegate is constructed; the presenter hands these to the
     * playback-controls and share sub-presenters in attach.
     */
    internal val playbackControlsContainer: ViewDelegateContainer = binding.playbackControlsContainer.toContainer()
    internal val shareContainer: ViewDelegateContainer = binding.shareContainer.toContainer()

    init {
        binding.moreOptionsButton.setOnClickListener {
            pushEvent(ViewEvent.MoreOptionsButtonClicked)
        }

        binding.closeButton.setOnClickListener {
            pushEvent(ViewEvent.CloseButtonClicked)
        }
    }

    override fun render(state: CreatorBriefsPlayerOverlayMenuPresenter.State) {
        // Setting isVisible to false uses View.GONE, so the share slot collapses instead of
        // leaving empty space.
        binding.shareContainer.isVisible = state.isShareButtonVisible
    }
}

/*
 * Binds the creator content layout: it exposes the two areas the presenter fills with
 * sub-presenter views, turns the two button taps into view events, and applies State by showing or
 * hiding the all-clips button.
 */
package tv.twitch.android.feature.creator.content.content

import android.view.View
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.feature.creator.content.databinding.CreatorContentLayoutBinding

class CreatorContentViewDelegate(binding: CreatorContentLayoutBinding) : RxViewDelegate<CreatorContentPresenter.State, CreatorContentViewDelegate.ViewEvent>(
    binding.root
) {

    /**
     * Internal so the presenter can hand these containers to the stories shelf and clips
     * sub-presenters.
     */
    internal val briefsShelfContainer: ViewDelegateContainer = binding.briefsShelfContainer.toContainer()
    internal val clipsSublistContainer: ViewDelegateContainer = binding.clipsSublistContainer.toContainer()
    private val allStoriesButton = binding.allStoriesButton.root
    private val allClipsButton = binding.allClipsButton.root

    init {
        allStoriesButton.setOnClickListener { pushEvent(ViewEvent.AllStoriesClicked) }
        allClipsButton.setOnClickListener { pushEvent(ViewEvent.AllClipsClicked) }
    }

    override fun render(state: CreatorContentPresenter.State) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        allClipsButton.visibility = if (state.allClipsButtonVisibility) View.VISIBLE else View.GONE
    }

    sealed class ViewEvent : ViewDelegateEvent {
        object AllStoriesClicked : ViewEvent()
        object AllClipsClicked : ViewEvent()
    }

}

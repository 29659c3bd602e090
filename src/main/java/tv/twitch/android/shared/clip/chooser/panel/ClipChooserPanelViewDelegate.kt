/*
 * Inflates the clip chooser panel layout and exposes its pager container and sort button to the
 * presenter. The dismiss button becomes a DismissClicked event, which the presenter forwards to
 * its dismiss listener.
 */
package tv.twitch.android.shared.clip.chooser.panel

import android.view.LayoutInflater
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.ui.kit.principles.typography.SubtitleDefault
import tv.twitch.android.shared.clip.chooser.panel.databinding.ClipChooserPanelLayoutBinding

class ClipChooserPanelViewDelegate(
    inflater: LayoutInflater,
    binding: ClipChooserPanelLayoutBinding = ClipChooserPanelLayoutBinding.inflate(inflater)
) : RxViewDelegate<ViewDelegateState, ClipChooserPanelViewDelegate.ViewEvent>(binding.root) {
    sealed class ViewEvent : ViewDelegateEvent {
        object DismissClicked : ViewEvent()
    }

    /**
     * Left empty because nothing in the panel changes with state; the pager and sort menu are
     * driven by their own presenters.
     */
    override fun render(state: ViewDelegateState) {
    }

    /**
     * Wrapped as a container so the presenter can hand it to the clips pager presenter.
     */
    internal val clipsPagerContainer = binding.clipsPagerContainer.toContainer()
    internal val sortButton: SubtitleDefault = binding.sortButton

    init {
        // The only event this delegate pushes; every tap sends the same DismissClicked object.
        binding.dismissButton.setOnClickListener { this.pushEvent(ViewEvent.DismissClicked) }
    }
}

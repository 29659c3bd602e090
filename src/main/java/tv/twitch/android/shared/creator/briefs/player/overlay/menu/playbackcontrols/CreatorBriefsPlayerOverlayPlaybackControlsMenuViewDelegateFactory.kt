/*
 * Creates the playback controls view delegate from a freshly inflated layout binding, using the
 * injected LayoutInflater. Each createViewDelegate call builds a new binding and delegate, and the
 * single-argument inflate gives a root with no parent.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.menu.playbackcontrols

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.BriefsMenuOverlayPlaybackControlsBinding

class CreatorBriefsPlayerOverlayPlaybackControlsMenuViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
) : ViewDelegateFactory<CreatorBriefsPlayerOverlayPlaybackControlsMenuViewDelegate>() {
    override fun createViewDelegate(): CreatorBriefsPlayerOverlayPlaybackControlsMenuViewDelegate =
        CreatorBriefsPlayerOverlayPlaybackControlsMenuViewDelegate(
            BriefsMenuOverlayPlaybackControlsBinding.inflate(inflater)
        )
}

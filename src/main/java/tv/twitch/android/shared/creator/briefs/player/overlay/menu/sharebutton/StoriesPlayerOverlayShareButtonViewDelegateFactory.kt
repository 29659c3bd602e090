/*
 * Supplies the share button view delegate to the presenter, which registers this factory and calls
 * its inflate and detach. createViewDelegate builds a new binding with the injected LayoutInflater
 * each time it runs.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.menu.sharebutton

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.StoriesMenuOverlayShareButtonBinding

class StoriesPlayerOverlayShareButtonViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
) : ViewDelegateFactory<StoriesPlayerOverlayShareButtonViewDelegate>() {

    override fun createViewDelegate(): StoriesPlayerOverlayShareButtonViewDelegate {
        // The single-argument binding inflate attaches to no parent, so the root view must be
        // added to its container elsewhere.
        val binding = StoriesMenuOverlayShareButtonBinding.inflate(inflater)
        return StoriesPlayerOverlayShareButtonViewDelegate(binding)
    }
}

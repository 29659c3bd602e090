/*
 * Creates the reshare overlay view delegate by inflating its view binding with the injected
 * LayoutInflater and wrapping that binding.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.menu.reshare

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.StoriesMenuOverlayReshareBinding

class StoriesPlayerOverlayReshareViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
) : ViewDelegateFactory<StoriesPlayerOverlayReshareViewDelegate>() {
    override fun createViewDelegate(): StoriesPlayerOverlayReshareViewDelegate {
        // The binding is inflated without a parent container, so placing the view in a hierarchy
        // is left to the caller.
        val binding = StoriesMenuOverlayReshareBinding.inflate(inflater)

        return StoriesPlayerOverlayReshareViewDelegate(binding)
    }
}

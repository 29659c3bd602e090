/*
 * Builds the view delegate by inflating the overlay binding with the injected LayoutInflater,
 * without a parent. The presenter registers this factory and calls inflate and detach on it to
 * show or hide the overlay.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.reactions.animation

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.BriefsReactionsAnimationOverlayBinding

class CreatorBriefsPlayerOverlayReactionsAnimationViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorBriefsPlayerOverlayReactionsAnimationViewDelegate>() {

    override fun createViewDelegate(): CreatorBriefsPlayerOverlayReactionsAnimationViewDelegate {
        return CreatorBriefsPlayerOverlayReactionsAnimationViewDelegate(
            binding = BriefsReactionsAnimationOverlayBinding.inflate(inflater)
        )
    }
}

/*
 * Builds the touch overlay view delegate by inflating its view binding with the injected
 * `LayoutInflater`. The presenter uses this factory to inflate or detach the overlay on demand.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.reactions.touchHandler

import android.view.LayoutInflater
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.BriefsReactionsTouchOverlayBinding
import javax.inject.Inject

class CreatorBriefsPlayerOverlayReactionsTouchViewDelegateFactory @Inject constructor(private val inflater: LayoutInflater) :
    ViewDelegateFactory<CreatorBriefsPlayerOverlayReactionsTouchViewDelegate>() {
    override fun createViewDelegate(): CreatorBriefsPlayerOverlayReactionsTouchViewDelegate {
        // Each call creates a fresh binding and delegate, and no parent is passed to the inflater.
        return CreatorBriefsPlayerOverlayReactionsTouchViewDelegate(
            BriefsReactionsTouchOverlayBinding.inflate(
                inflater
            )
        )
    }
}

/*
 * Builds the hint view delegate by inflating its binding with the injected LayoutInflater. The
 * presenter registers this factory with its container and calls inflate and detach on it from show
 * and hide.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.reactions.ftue

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.BriefsReactionsFtueBinding

class CreatorBriefsPlayerOverlayReactionsFtueViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorBriefsPlayerOverlayReactionsFtueViewDelegate>() {

    override fun createViewDelegate(): CreatorBriefsPlayerOverlayReactionsFtueViewDelegate {
        val binding = BriefsReactionsFtueBinding.inflate(inflater)
        return CreatorBriefsPlayerOverlayReactionsFtueViewDelegate(binding)
    }
}

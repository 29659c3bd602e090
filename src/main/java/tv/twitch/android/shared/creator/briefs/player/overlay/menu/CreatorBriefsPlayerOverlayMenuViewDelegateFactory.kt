/*
 * Builds the overlay menu view delegate by inflating its layout binding with the injected
 * inflater. The presenter shows the menu by calling this factory's inflate and hides it by calling
 * detach.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.menu

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.BriefsMenuOverlayBinding

class CreatorBriefsPlayerOverlayMenuViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorBriefsPlayerOverlayMenuViewDelegate>() {
    override fun createViewDelegate(): CreatorBriefsPlayerOverlayMenuViewDelegate {
        val binding = BriefsMenuOverlayBinding.inflate(inflater)
        return CreatorBriefsPlayerOverlayMenuViewDelegate(binding)
    }
}

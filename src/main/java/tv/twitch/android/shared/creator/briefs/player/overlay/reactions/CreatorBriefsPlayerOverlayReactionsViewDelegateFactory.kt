/*
 * Builds the reactions overlay view delegate by inflating its binding with the injected
 * LayoutInflater; each call returns a new delegate.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.reactions

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.BriefsReactionsOverlayBinding

class CreatorBriefsPlayerOverlayReactionsViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorBriefsPlayerOverlayReactionsViewDelegate>() {
    override fun createViewDelegate(): CreatorBriefsPlayerOverlayReactionsViewDelegate {
        // Inflated without a parent, so the caller attaches the root view.
        val binding = BriefsReactionsOverlayBinding.inflate(inflater)
        return CreatorBriefsPlayerOverlayReactionsViewDelegate(binding)
    }
}

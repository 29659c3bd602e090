/*
 * Creates a fresh overlay view delegate from an injected LayoutInflater each time the base factory
 * asks for one.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.BriefsOverlayLayoutBinding

class CreatorBriefsPlayerOverlayViewDelegateFactory @Inject constructor(private val inflater: LayoutInflater) :
    ViewDelegateFactory<CreatorBriefsPlayerOverlayViewDelegate>() {
    override fun createViewDelegate(): CreatorBriefsPlayerOverlayViewDelegate {
        // Every call inflates a new binding with no parent view, so the root is not added to any
        // hierarchy here.
        val binding = BriefsOverlayLayoutBinding.inflate(inflater)
        return CreatorBriefsPlayerOverlayViewDelegate(binding)
    }
}

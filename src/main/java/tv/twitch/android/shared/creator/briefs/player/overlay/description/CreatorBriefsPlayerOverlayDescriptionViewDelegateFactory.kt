/*
 * Builds the description view delegate by inflating its view binding with the injected
 * LayoutInflater, for the presenter's show() and hide() to attach and detach.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.description

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.BriefsDescriptionOverlayBinding

class CreatorBriefsPlayerOverlayDescriptionViewDelegateFactory @Inject constructor(private val inflater: LayoutInflater) :
    ViewDelegateFactory<CreatorBriefsPlayerOverlayDescriptionViewDelegate>() {
    /**
     * Each call inflates a new binding and wraps it in a new delegate.
     */
    override fun createViewDelegate(): CreatorBriefsPlayerOverlayDescriptionViewDelegate {
        return CreatorBriefsPlayerOverlayDescriptionViewDelegate(BriefsDescriptionOverlayBinding.inflate(inflater))
    }
}

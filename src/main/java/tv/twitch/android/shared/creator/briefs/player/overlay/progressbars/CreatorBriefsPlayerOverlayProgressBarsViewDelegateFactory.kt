/*
 * Builds the progress bars view delegate by inflating its view binding with the injected
 * LayoutInflater, and the presenter drives it through inflate and detach.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.progressbars

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.BriefsProgressBarsOverlayBinding

/**
 * Factory for providing new views for [CreatorBriefsPlayerOverlayProgressBarsViewDelegate]
 */
class CreatorBriefsPlayerOverlayProgressBarsViewDelegateFactory @Inject constructor(private val inflater: LayoutInflater) :
    ViewDelegateFactory<CreatorBriefsPlayerOverlayProgressBarsViewDelegate>() {

    /**
     * Each call inflates a new binding with no parent, so every delegate gets its own view tree.
     */
    override fun createViewDelegate(): CreatorBriefsPlayerOverlayProgressBarsViewDelegate =
        CreatorBriefsPlayerOverlayProgressBarsViewDelegate(
            BriefsProgressBarsOverlayBinding.inflate(inflater)
        )
}

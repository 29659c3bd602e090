/*
 * Builds the navigation view delegate by inflating its layout binding with the injected
 * LayoutInflater, so each createViewDelegate call returns a delegate over a newly inflated view
 * hierarchy.
 */
package tv.twitch.android.shared.creator.briefs.composer.overlay.navigation

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.composer.overlay.databinding.BriefsOverlayNavigationBinding

class BriefsOverlayNavigationViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
): ViewDelegateFactory<BriefsOverlayNavigationViewDelegate>() {

    override fun createViewDelegate(): BriefsOverlayNavigationViewDelegate =
        BriefsOverlayNavigationViewDelegate(BriefsOverlayNavigationBinding.inflate(inflater))
}

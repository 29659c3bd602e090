/*
 * Builds the ad overlay view delegate for the view-factory framework, creating it with the
 * injected layout inflater through AdOverlayViewDelegate.createAndAddToContainer.
 */
package tv.twitch.android.shared.ads

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.ads.overlay.AdOverlayViewDelegate

class VideoAdOverlayViewDelegateFactory @Inject constructor(
        private val layoutInflater: LayoutInflater
) : ViewDelegateFactory<AdOverlayViewDelegate>() {
    override fun createViewDelegate(): AdOverlayViewDelegate {
        return AdOverlayViewDelegate.createAndAddToContainer(layoutInflater)
    }
}

/*
 * Creates the ad-paused overlay view delegate and uses the injected activity as its context when
 * the presenter calls inflate.
 */
package tv.twitch.android.shared.player.overlay.ad

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class AdPausedOverlayViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) :
    ViewDelegateFactory<AdPausedOverlayViewDelegate>() {

    override fun createViewDelegate() =
        AdPausedOverlayViewDelegate(activity)
}

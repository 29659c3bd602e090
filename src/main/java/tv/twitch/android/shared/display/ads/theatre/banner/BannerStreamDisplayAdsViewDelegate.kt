/*
 * Banner form of the stream display-ad view delegate. It hides with the same 500 ms default
 * transition used for showing, and it caps the ad container's height each time the container
 * becomes visible.
 */
package tv.twitch.android.shared.display.ads.theatre.banner

import android.view.View
import androidx.transition.TransitionSet
import tv.twitch.android.shared.display.ads.DisplayAdContainer
import tv.twitch.android.shared.display.ads.theatre.StreamDisplayAdsViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class BannerStreamDisplayAdsViewDelegate(
    private val playerContentView: View,
    private val displayAdContainer: DisplayAdContainer,
    private val transitionHelper: TransitionHelper
) : StreamDisplayAdsViewDelegate(playerContentView, displayAdContainer, transitionHelper) {

    override fun createOutTransitionSet(): TransitionSet {
        return transitionHelper.createDefaultTransitionSet(500L)
    }

    override fun render(state: StreamDisplayAdsViewState) {
        super.render(state)
        when (state) {
            StreamDisplayAdsViewState.Visible -> {
                // Set after super.render has started the transition and called show(). Integer
                // division, so a display 2400 px tall gives a cap of 171 px. The Hidden branch
                // leaves the cap as it was.
                displayAdContainer.maxHeightPx = context.resources.displayMetrics.heightPixels / 14
            }
            is StreamDisplayAdsViewState.Hidden -> {
            }
        }
    }

    companion object
}

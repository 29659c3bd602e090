/*
 * Binds the ad overlay layout. It exposes the DSA icon container for the presenter to fill and
 * turns learn-more button taps into LearnMoreClicked view events.
 */
package tv.twitch.android.shared.in_feed_ads.overlay

import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall
import tv.twitch.android.shared.in_feed_ads.R
import tv.twitch.android.shared.in_feed_ads.overlay.DiscoveryFeedAdOverlayPresenter.Event
import tv.twitch.android.shared.in_feed_ads.overlay.DiscoveryFeedAdOverlayPresenter.State

class DiscoveryFeedAdOverlayViewDelegate(
    view: View
) : RxViewDelegate<State, Event.View>(view) {
    val dsaIconContainer = contentView.findViewById<ViewGroup>(R.id.in_feed_ad_dsa_container)
    private val learnMoreButton = contentView.findViewById<TitleSmall>(R.id.in_feed_ad_learn_more_button)

    init {
        // The presenter acts on this event only after ad content has been set; taps before that
        // are dropped.
        learnMoreButton.setOnClickListener {
            pushEvent(Event.View.LearnMoreClicked)
        }
    }
}

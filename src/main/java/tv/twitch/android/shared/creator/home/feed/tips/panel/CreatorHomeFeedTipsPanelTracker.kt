/*
 * Reports taps on the tips panel by forwarding the card id and a fixed element label to the
 * pre-affiliate home feed click event.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel

import javax.inject.Inject
import tv.twitch.android.shared.creator.pre.affiliate.home.feed.CreatorPreAffiliateHomeFeedTracker

class CreatorHomeFeedTipsPanelTracker @Inject constructor(
    private val preAffiliateHomeFeedTracker: CreatorPreAffiliateHomeFeedTracker
) {

    /**
     * These labels name the tapped element. Image taps are sent as the video label.
     */
    companion object {
        private const val CTA = "cta"
        private const val FEEDBACK_CTA = "was_this_useful"
        private const val VIDEO = "video"
    }

    fun trackCtaTapped(cardId: String?) {
        return preAffiliateHomeFeedTracker.trackHomePageClickEvent(cardId, CTA)
    }

    fun trackFeedbackCtaTapped(cardId: String?) {
        return preAffiliateHomeFeedTracker.trackHomePageClickEvent(cardId, FEEDBACK_CTA)
    }

    fun trackImageTapped(cardId: String?) {
        return preAffiliateHomeFeedTracker.trackHomePageClickEvent(cardId, VIDEO)
    }
}

/*
 * Records a hero panel card tap by forwarding its card id as a home page click event to the
 * pre-affiliate home feed tracker.
 */
package tv.twitch.android.shared.creator.home.feed.hero.panel

import javax.inject.Inject
import tv.twitch.android.shared.creator.pre.affiliate.home.feed.CreatorPreAffiliateHomeFeedTracker

class CreatorHomeFeedHeroPanelTracker @Inject constructor(
    private val preAffiliateHomeFeedTracker: CreatorPreAffiliateHomeFeedTracker
) {
    fun trackCardTapped(cardId: String) {
        preAffiliateHomeFeedTracker.trackHomePageClickEvent(cardId)
    }
}

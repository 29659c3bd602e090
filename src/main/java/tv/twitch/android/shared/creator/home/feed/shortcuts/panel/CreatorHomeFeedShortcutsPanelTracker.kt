/*
 * Sends a shortcut card tap as a home page click event, keyed by the card id.
 */
package tv.twitch.android.shared.creator.home.feed.shortcuts.panel

import javax.inject.Inject
import tv.twitch.android.shared.creator.pre.affiliate.home.feed.CreatorPreAffiliateHomeFeedTracker

class CreatorHomeFeedShortcutsPanelTracker @Inject constructor(
    private val preAffiliateHomeFeedTracker: CreatorPreAffiliateHomeFeedTracker
) {
    fun trackCardTapped(cardId: String) =
        preAffiliateHomeFeedTracker.trackHomePageClickEvent(item = cardId)
}

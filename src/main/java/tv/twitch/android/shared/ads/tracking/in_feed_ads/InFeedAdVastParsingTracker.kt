/*
 * Implements VastParsingTracker for in-feed ads with a bid-parse success callback that does
 * nothing.
 */
package tv.twitch.android.shared.ads.tracking.in_feed_ads

import javax.inject.Inject
import tv.twitch.android.shared.ads.tracking.VastParsingTracker

class InFeedAdVastParsingTracker @Inject constructor() : VastParsingTracker {
    override fun trackAdBidParseSuccess(adBidIndex: Int, trackingUrls: Set<String>) {
        // No-op, not tracking for in-feed ads
    }
}

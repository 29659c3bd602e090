/*
 * Adapts one feed video ad to AdEventTracker by forwarding clicks, impressions and quartile
 * progress to InFeedAdTracker, while companion-ad callbacks do nothing.
 */
package tv.twitch.android.shared.ads.tracking.in_feed_ads

import tv.twitch.android.models.ads.CompletionRate
import tv.twitch.android.shared.ads.models.InFeedAd
import tv.twitch.android.shared.ads.models.InFeedAdSlot
import tv.twitch.android.shared.ads.models.InFeedAdTrackingContext
import tv.twitch.android.shared.ads.tracking.AdEventTracker
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent

class InFeedVideoAdTracker(
    private val videoAd: InFeedAd.VideoAd,
    private val inFeedAdTracker: InFeedAdTracker
) : AdEventTracker {

    /**
     * Each read builds a new AdFilled context, always with a MidFeed slot keyed by the ad's
     * itemId.
     */
    private val trackingContext: InFeedAdTrackingContext.AdFilled
        get() = InFeedAdTrackingContext.AdFilled(videoAd, InFeedAdSlot.MidFeed(videoAd.itemId))

    /**
     * The click value is ignored; only the context is forwarded.
     */
    override fun trackAdClick(value: Int?) {
        inFeedAdTracker.trackAdClick(trackingContext)
    }

    /**
     * The availability component is ignored; the impression is reported as a video impression.
     */
    override fun trackAdImpression(component: AvailabilityComponent?) {
        inFeedAdTracker.trackVideoAdImpression(trackingContext)
    }

    override fun trackAdQuartileEvent(completionRate: CompletionRate) {
        inFeedAdTracker.trackAdQuartile(trackingContext, completionRate)
    }

    override fun trackCompanionAdClick(value: String?) {
        // no-op
    }

    override fun trackCompanionAdImpression() {
        // no-op
    }
}

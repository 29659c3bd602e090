/*
 * Adapts the display ad tracker to the generic IInFeedAdTracker over InFeedAd. Calls that carry
 * impression tracking info are first converted by bridgeTrackingInfo. Display ads are re-wrapped
 * with the narrower type and forwarded, while video ads convert to null and the call is silently
 * dropped. Opportunity calls carry no ad, so they are passed straight through.
 */
package tv.twitch.android.shared.in_feed_ads.dagger

import io.reactivex.Completable
import tv.twitch.android.shared.ads.models.InFeedAd
import tv.twitch.android.shared.ads.models.InFeedAdSlot
import tv.twitch.android.shared.ads.tracking.in_feed_ads.IInFeedAdTracker
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedAdDroppedException
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedAdImpressionTrackingInfo
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedDisplayAdTracker

/**
 * There are two implementations for the Display Ad Tracker and In Feed Video Ad Tracker
 * with different interfaces. This class bridges the Display Ad Tracker to the
 * IInFeedAdTracker interface, forwarding only display ads.
 */
class InFeedDisplayAdTrackerBridge(private val inFeedDisplayAdTracker: InFeedDisplayAdTracker) : IInFeedAdTracker<InFeedAd> {
    /**
     * Returns the display tracker's Completable for a display ad and null for a video ad, so
     * callers must cope with a null result.
     */
    override fun trackAdVisible(trackingInfo: InFeedAdImpressionTrackingInfo<InFeedAd>, includeTimeOos: Boolean): Completable? {
        return bridgeTrackingInfo(trackingInfo)?.let {
            return inFeedDisplayAdTracker.trackAdVisible(it, includeTimeOos)
        } ?: null
    }

    override fun trackAdClick(trackingInfo: InFeedAdImpressionTrackingInfo<InFeedAd>) {
        bridgeTrackingInfo(trackingInfo)?.let {
            inFeedDisplayAdTracker.trackAdClick(it)
        }
    }

    /**
     * Forwarded unchanged whatever kind of ad the feed is serving, because no ad model is
     * involved.
     */
    override fun trackAdOpportunityDropped(throwable: InFeedAdDroppedException) {
        inFeedDisplayAdTracker.trackAdOpportunityDropped(throwable)
    }

    override fun trackAdOpportunityStartClient(adSessionID: String, inFeedAdSlot: InFeedAdSlot, includeTimeOos: Boolean) {
        inFeedDisplayAdTracker.trackAdOpportunityStartClient(adSessionID, inFeedAdSlot, includeTimeOos)
    }

    override fun trackAdNotVisible(trackingInfo: InFeedAdImpressionTrackingInfo<InFeedAd>, reason: String) {
        bridgeTrackingInfo(trackingInfo)?.let {
            inFeedDisplayAdTracker.trackAdNotVisible(it, reason)
        }
    }

    override fun trackAdAbort(trackingInfo: InFeedAdImpressionTrackingInfo<InFeedAd>, reason: String) {
        bridgeTrackingInfo(trackingInfo)?.let {
            inFeedDisplayAdTracker.trackAdAbort(it, reason)
        }
    }

    /**
     * Copies each field of the tracking info into a new instance typed for display ads. The when
     * is an expression over DisplayAd and VideoAd, so adding another InFeedAd subtype requires a
     * branch here before this compiles.
     */
    private fun bridgeTrackingInfo(trackingInfo: InFeedAdImpressionTrackingInfo<InFeedAd>): InFeedAdImpressionTrackingInfo<InFeedAd.DisplayAd>? {
        return when (val inFeedAd = trackingInfo.inFeedAd) {
            is InFeedAd.DisplayAd -> {
                InFeedAdImpressionTrackingInfo(
                    inFeedAd = inFeedAd,
                    inFeedAdSlot = trackingInfo.inFeedAdSlot,
                    adSessionId = trackingInfo.adSessionId,
                    itemPosition = trackingInfo.itemPosition,
                    itemPositionOrganic = trackingInfo.itemPositionOrganic,
                    modelTrackingId = trackingInfo.modelTrackingId
                )
            }
            is InFeedAd.VideoAd -> {
                // A video ad has no counterpart in the display tracker. Returning null makes each
                // bridged call skip forwarding it.
                null
            }
        }
    }
}

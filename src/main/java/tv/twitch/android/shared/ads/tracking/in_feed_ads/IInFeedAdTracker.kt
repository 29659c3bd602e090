/*
 * Declares the tracking calls for in-feed ads of type T, from the start of an ad opportunity
 * through a drop or per-impression visibility, click and abort events.
 */
package tv.twitch.android.shared.ads.tracking.in_feed_ads

import io.reactivex.Completable
import tv.twitch.android.shared.ads.models.InFeedAd
import tv.twitch.android.shared.ads.models.InFeedAdSlot

interface IInFeedAdTracker<T : InFeedAd> {
    fun trackAdOpportunityStartClient(adSessionId: String,  inFeedAdSlot: InFeedAdSlot, isAdSupported: Boolean)

    fun trackAdOpportunityDropped(exception: InFeedAdDroppedException)

    /**
     * Only this call returns a value, a nullable Completable; every other call returns Unit.
     */
    fun trackAdVisible(impressionTrackingInfo: InFeedAdImpressionTrackingInfo<T>, viewersFilled: Boolean): Completable?

    fun trackAdNotVisible(impressionTrackingInfo: InFeedAdImpressionTrackingInfo<T>, errorMessage: String)

    fun trackAdClick(impressionTrackingInfo: InFeedAdImpressionTrackingInfo<T>)

    fun trackAdAbort(impressionTrackingInfo: InFeedAdImpressionTrackingInfo<T>, errorMessage: String)
}

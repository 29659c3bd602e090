/*
 * Bundles the ad, slot, session id, two item positions and model tracking id that every
 * per-impression tracker call takes.
 */
package tv.twitch.android.shared.ads.tracking.in_feed_ads

import tv.twitch.android.shared.ads.models.InFeedAd
import tv.twitch.android.shared.ads.models.InFeedAdSlot

data class InFeedAdImpressionTrackingInfo<T : InFeedAd>(
    val inFeedAd: T,
    val inFeedAdSlot: InFeedAdSlot,
    val adSessionId: String,
    val itemPosition: Int,
    val itemPositionOrganic: Int,
    val modelTrackingId: String
)

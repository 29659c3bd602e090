package tv.twitch.android.shared.verticals.tracker

import tv.twitch.android.models.ItemImpressionTrackingInfo

/**
 * What the vertical tracker reports for one item: its impression info, whether it is a live
 * stream or a game, and the subsection it sits in.
 */
interface VerticalTrackingInfoProvider {
    val trackingInfo: ItemImpressionTrackingInfo
    val contentType: VerticalTracker.ContentType
    val subSection: String
}

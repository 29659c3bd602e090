/*
 * Sends a "tracking_pixel_fired" analytics event for a bounty's tracking pixel, built from the
 * stream and the bounty's tracking data. Both outcomes share one base map. The rejected path adds
 * a reason and a rejected flag before sending.
 */
package tv.twitch.android.shared.player.trackers

import javax.inject.Inject
import tv.twitch.android.core.analytics.AdIdentifierProvider
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.ads.pub.network.BountyApi

class BountyImpressionTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val adIdentifierProvider: AdIdentifierProvider
) {
    /**
     * A fresh mutable map is built on each call so callers can add keys; the device id falls back
     * to an empty string when no ad identifier is available.
     */
    private fun trackingMap(model: StreamModel, data: BountyApi.TrackingData) = mutableMapOf(
        Pair("pixel_url", data.url),
        Pair("pixel_type", data.type),
        Pair("pixel_channel_id", model.channelId.toString()),
        Pair("pixel_time_offset_seconds", data.minTimeWatchedForBountyCompletion.toString()),
        Pair("pixel_service", data.service),
        Pair("pixel_origin", data.origin),
        Pair("pixel_device_id", adIdentifierProvider.adIdentifier.orEmpty())
    )

    fun bountyNotTracked(streamModel: StreamModel,
        rejectedReason: Int,
        trackingData: BountyApi.TrackingData
    ) {
        val map = trackingMap(streamModel, trackingData)
        // The reason is sent as its decimal string, for example 3 becomes "3".
        map["pixel_rejected_reason"] = rejectedReason.toString()
        map["pixel_rejected"] = "true"
        // toMap hands the tracker a read-only copy rather than the mutable map.
        analyticsTracker.trackEvent("tracking_pixel_fired", map.toMap())
    }

    fun bountyTracked(streamModel: StreamModel, trackingData: BountyApi.TrackingData) {
        // The accepted path omits pixel_rejected entirely instead of sending "false".
        analyticsTracker.trackEvent("tracking_pixel_fired", trackingMap(streamModel, trackingData).toMap())
    }

    companion object
}

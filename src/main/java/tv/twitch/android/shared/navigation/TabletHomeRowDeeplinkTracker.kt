/*
 * Sends an item_click analytics event for an item in the tablet home media row. section and
 * item_page are fixed to the same row name, and content_type is always the live type, so only the
 * ids and the position change between calls.
 */
package tv.twitch.android.shared.navigation

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.ContentType

class TabletHomeRowDeeplinkTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) {
    fun trackItemClick(itemTrackingId: String, modelTrackingId: String, channelId: Int, itemPosition: Int) {
        analyticsTracker.trackEvent("item_click", mutableMapOf(
            "item_tracking_id" to itemTrackingId,
            "section" to "android_tablet_media_row",
            "model_tracking_id" to modelTrackingId,
            "channel_id" to channelId,
            "item_position" to itemPosition,
            "content_type" to ContentType.LIVE.trackingString,
            "item_page" to "android_tablet_media_row"
        ))
    }
}

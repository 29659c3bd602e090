/*
 * Sends "item_click" and "item_display" analytics events for list items. Both events start from
 * the same property map built from an ItemImpressionTrackingInfo. A click can add a
 * "click_subsection" entry and replace "item_details", while an impression sends the shared map
 * unchanged.
 */
package tv.twitch.android.shared.analytics

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.discovery.TapTargetType
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.FreeformTag

class ItemImpressionTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) {
    /**
     * Builds a new mutable map on each call, so trackItemClick can add keys without touching other
     * events. Null fields stay as null-valued entries under their keys. Curated tags go to
     * "tag_set" and freeform tags to "freeform_tag_name".
     */
    private fun createCommonProperties(trackingInfo: ItemImpressionTrackingInfo) =
        mutableMapOf<String, Any?>(
            "item_tracking_id" to trackingInfo.itemTrackingId,
            "section" to trackingInfo.section,
            "item_subsection" to trackingInfo.itemSubsection,
            "model_tracking_id" to trackingInfo.modelTrackingId,
            "game_id" to trackingInfo.gameId,
            "vod_id" to trackingInfo.vodId,
            "channel_id" to trackingInfo.channelId,
            "item_position" to trackingInfo.itemPosition,
            "row_position" to trackingInfo.rowPosition,
            "content_type" to trackingInfo.contentType?.trackingString,
            "reason_type" to trackingInfo.reasonType,
            "reason_target" to trackingInfo.reasonTarget,
            "reason_target_type" to trackingInfo.reasonTargetType,
            "row_name" to trackingInfo.rowName,
            "item_page" to trackingInfo.itemPage,
            "stream_ccu" to trackingInfo.streamCcu,
            "request_id" to trackingInfo.requestId,
            "category" to trackingInfo.categoryName,
            "is_new_game" to trackingInfo.isNewGame,
            "tag_set" to trackingInfo.tags.filterIsInstance<CuratedTag>().getTrackingString(),
            "freeform_tag_name" to trackingInfo.tags.filterIsInstance<FreeformTag>().getTrackingString(),
            "is_clip_featured" to trackingInfo.isClipFeatured,
            "location" to trackingInfo.location,
            "item_details" to trackingInfo.itemDetails
        )

    fun trackItemClick(
        trackingInfo: ItemImpressionTrackingInfo,
        tapTargetType: TapTargetType? = null,
        itemDetails: String? = null
    ) {
        val properties = createCommonProperties(trackingInfo).apply {
            // "click_subsection" is present only when a tap target is passed.
            tapTargetType?.let {
                put("click_subsection", it.toTrackingString())
            }
            // A non-null argument replaces trackingInfo.itemDetails, e.g. "b" overrides an info
            // value of "a". When the argument is null, the info's value stays.
            itemDetails?.let {
                put("item_details", it)
            }
        }
        analyticsTracker.trackEvent("item_click", properties)
    }

    /**
     * Impressions never carry "click_subsection", and "item_details" always comes from
     * trackingInfo.
     */
    fun trackItemImpression(trackingInfo: ItemImpressionTrackingInfo) {
        analyticsTracker.trackEvent(
            "item_display",
            createCommonProperties(trackingInfo)
        )
    }
}

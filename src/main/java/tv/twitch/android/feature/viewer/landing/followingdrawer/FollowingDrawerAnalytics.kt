/*
 * Sends the following drawer's analytics. Item clicks and item impressions go to AnalyticsTracker,
 * and drawer opens go to PageViewTracker as UI interactions. Click and display events both start
 * from one property map built from ItemImpressionTrackingInfo, and each adds its own keys on top.
 * Impression deduplication lives in two sets on this instance, so it lasts only as long as the
 * injected instance does.
 */
package tv.twitch.android.feature.viewer.landing.followingdrawer

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.getTrackingString

class FollowingDrawerAnalytics @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val pageViewTracker: PageViewTracker
) {
    /**
     * The sets are keyed by the itemTrackingId argument, not the info's field. Keeping them
     * separate lets one id be logged once as live and once more as offline.
     */
    private val trackedLiveChannelImpressions = mutableSetOf<String>()
    private val trackedOfflineChannelImpressions = mutableSetOf<String>()

    /**
     * The map is typed Any?, so absent fields are sent as null values rather than left out. Tags
     * are split by type: curated tags go to tag_set and freeform tags go to freeform_tag_name.
     */
    private fun createCommonProperties(itemImpressionTrackingInfo: ItemImpressionTrackingInfo): MutableMap<String, Any?> {
        with(itemImpressionTrackingInfo) {
            val contentType = itemImpressionTrackingInfo.contentType
            return mutableMapOf(
                "item_tracking_id" to itemTrackingId,
                "section" to section,
                "item_subsection" to itemSubsection,
                "model_tracking_id" to modelTrackingId,
                "game_id" to gameId,
                "vod_id" to vodId,
                "channel_id" to channelId,
                "item_position" to itemPosition,
                "row_position" to rowPosition,
                "content_type" to contentType?.trackingString,
                "reason_type" to reasonType,
                "reason_target" to reasonTarget,
                "reason_target_type" to reasonTargetType,
                "row_name" to rowName,
                "item_page" to itemPage,
                "stream_ccu" to streamCcu,
                "request_id" to requestId,
                "category" to categoryName,
                "is_new_game" to isNewGame,
                "tag_set" to itemImpressionTrackingInfo.tags.filterIsInstance<CuratedTag>().getTrackingString(),
                "freeform_tag_name" to itemImpressionTrackingInfo.tags.filterIsInstance<FreeformTag>().getTrackingString(),
                "is_clip_featured" to isClipFeatured
            )
        }
    }

    /**
     * Adds location, taken from itemPage so it repeats item_page, and a fixed click_subsection of
     * "row". Clicks are never deduplicated.
     */
    fun trackChannelClicked(impressionTrackingInfo: ItemImpressionTrackingInfo) {
        this.createCommonProperties(impressionTrackingInfo).apply {
            putAll(
                mapOf(
                    "location" to impressionTrackingInfo.itemPage,
                    "click_subsection" to "row"
                )
            )
        }.also {
            analyticsTracker.trackEvent("item_click", it)
        }
    }

    fun trackChannelDisplayed(
        isLive: Boolean,
        itemTrackingId: String,
        impressionTrackingInfo: ItemImpressionTrackingInfo
    ) {
        // For example, live "a" then live "a" logs once. Live "a" then offline "a" logs twice,
        // because each state checks only its own set.
        if (isLive && trackedLiveChannelImpressions.contains(itemTrackingId)) return
        if (!isLive && trackedOfflineChannelImpressions.contains(itemTrackingId)) return

        if (isLive) {
            trackedLiveChannelImpressions.add(itemTrackingId)
        } else if (!isLive) {
            trackedOfflineChannelImpressions.add(itemTrackingId)
        }

        // The id is recorded before the event is sent, so a throwing tracker would still keep the
        // impression from being retried.
        this.createCommonProperties(impressionTrackingInfo).apply {
            putAll(
                mapOf(
                    "location" to impressionTrackingInfo.itemPage
                )
            )
        }.also {
            analyticsTracker.trackEvent("item_display", it)
        }
    }

    /**
     * The map is non-null, so a null trackingLocation leaves the location key out entirely. The
     * destination value is always "following_drawer".
     */
    fun trackDrawerOpened(screenName: String, trackingLocation: String?, interactionType: String) {
        val properties = HashMap<String, Any>()
        trackingLocation?.let { properties["location"] = it }
        properties["destination"] = "following_drawer"
        pageViewTracker.uiInteraction(
            screenName,
            interactionType,
            extraProperties = properties
        )
    }
}

/*
 * Records discovery-page analytics: item clicks, one-time item displays, recommendation feedback
 * clicks, page views and load latency. It also builds a Bundle of tracking data for the theatre
 * screen. Click, display and feedback events start from a shared property map built from
 * ItemImpressionTrackingInfo, then add their own keys and the injected page name. viewedCards
 * stops repeat display events for an item tracking id until resetViewedCards clears it. The
 * latency methods expect start calls before stop calls. stopLatencyTimer cancels the fetch
 * tracking and reports a page load only when the page timer returns a duration.
 */
package tv.twitch.android.shared.recommendations

import android.os.Bundle
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.DynamicContentTrackingInfo
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.RecommendationFeedbackType
import tv.twitch.android.models.SourceType
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.discovery.TapTargetType
import tv.twitch.android.models.recommendationfeedback.ItemRemovedTrackingInfo
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.TimeProfiler
import tv.twitch.android.shared.analytics.getTrackingString
import tv.twitch.android.shared.tags.filterFreeformTags
import tv.twitch.android.shared.tags.filterGraffitiTags

class DiscoveryContentTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val pageViewTracker: PageViewTracker,
    private val timeProfiler: TimeProfiler,
    private val latencyTracker: LatencyTracker,
    @param:Named("PageName") private val pageName: String
) {

    /**
     * Holds the item tracking ids already sent as item_display. It is backed by a
     * ConcurrentHashMap so it can be touched from more than one thread, and only resetViewedCards
     * empties it.
     */
    private val viewedCards: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * Builds the base map shared by item_click, item_display and rec_feedback_click (the last only
     * when tracking info exists). Values may be null, and "filtered" is always null. Tags are
     * split into graffiti and freeform sets, each turned into its own tracking string. The map is
     * mutable so callers can add or overwrite keys.
     */
    private fun createCommonProperties(trackingInfo: ItemImpressionTrackingInfo) = mutableMapOf<String, Any?>(
        "item_tracking_id" to trackingInfo.itemTrackingId,
        "section" to trackingInfo.section,
        "model_tracking_id" to trackingInfo.modelTrackingId,
        "game_id" to trackingInfo.gameId,
        "vod_id" to trackingInfo.vodId,
        "channel_id" to trackingInfo.channelId,
        "item_subsection" to trackingInfo.itemSubsection,
        "item_position" to trackingInfo.itemPosition,
        "row_position" to trackingInfo.rowPosition,
        "content_type" to trackingInfo.contentType?.trackingString,
        "reason_type" to trackingInfo.reasonType,
        "reason_target" to trackingInfo.reasonTarget,
        "reason_target_type" to trackingInfo.reasonTargetType,
        "row_name" to trackingInfo.rowName,
        "request_id" to trackingInfo.requestId,
        "category" to trackingInfo.categoryName,
        "is_new_game" to trackingInfo.isNewGame,
        "guest_star_session_id" to trackingInfo.guestStarTrackingModel?.guestStarSessionId,
        "tag_set" to trackingInfo.tags.filterGraffitiTags().getTrackingString(),
        "freeform_tag_set" to trackingInfo.tags.filterFreeformTags().getTrackingString(),
        "filtered" to null,
        "is_clip_featured" to trackingInfo.isClipFeatured,
        "is_mature_content_blurred" to trackingInfo.isMatureContentBlurred,
        "is_participating_dj" to trackingInfo.isParticipatingDJ
    )


    fun onItemClicked(
        trackingInfo: DynamicContentTrackingInfo,
        trapTargetType: TapTargetType? = null,
        tag: Tag? = null,
        component: String? = null,
        subSection: String? = null
    ) {
        // Only ItemImpressionTrackingInfo carries the fields this event needs, so any other kind
        // of tracking info sends nothing.
        if (trackingInfo !is ItemImpressionTrackingInfo) return

        val propertyMap = createCommonProperties(trackingInfo).apply {
            put("content", trackingInfo.navTag.content())
            put("medium", trackingInfo.navTag.medium())
            // click_subsection is left out entirely, not set to null, when no tap target is given.
            trapTargetType?.let { put("click_subsection", it.toTrackingString()) }
            put("click_page", pageName)
            put("item_page", pageName)
            put("promotions_campaign_id", trackingInfo.promotionsCampaignId)
            // Is true only for the Promotion and Sponsored source types; every other value,
            // including null, gives false.
            put("is_promotion", isPromotedSourceType(trackingInfo.sourceType))
            put(
                "is_guest_star_discovery_card",
                trackingInfo.guestStarTrackingModel?.isGuestStarDiscoveryCard ?: false
            )
            // stream_ccu is added only when a viewer count exists.
            trackingInfo.streamCcu?.let { put("stream_ccu", it.toInt()) }
            // Stores the tag's tracking string under the tag's tracking property key.
            tag?.let {
                put(it.trackingProperty, it.trackingString)
            }
            component?.let { put("component", it) }
            // The optional subSection is stored under the "item_details" key.
            subSection?.let { put("item_details", it) }
        }

        analyticsTracker.trackEvent("item_click", propertyMap)
    }

    /**
     * Tracks a click in the recommendation feedback flow as a "rec_feedback_click" event.
     */
    fun recFeedbackClick(
        clickStep: ClickStep = ClickStep.NOT_INTERESTED,
        recommendationInfo: RecommendationInfo,
        action: FeedbackAction? = null,
        feedbackType: RecommendationFeedbackType? = null,
        feedbackedItemId: String? = null,
        category: ItemRemovedTrackingInfo.RecommendationFeedbackCategory? = null
    ) {

        // Starts from the common properties when trackingInfo exists and from an empty map
        // otherwise. Both branches give a mutable map, so the assignments below work either way.
        val propertyMap = recommendationInfo.trackingInfo?.let {
            createCommonProperties(it)
        } ?: hashMapOf()

        // When feed metadata exists, its item tracking id replaces the one taken from the common
        // properties.
        recommendationInfo.discoveryFeedMetadata?.let {
            propertyMap["item_tracking_id"] = it.itemTrackingId
        }
        propertyMap["item_page"] = pageName
        propertyMap["click_step"] = clickStep.value
        // feedback_type and clicked_content_type use the same mapping; a null or unmapped type is
        // stored as a null value.
        propertyMap["feedback_type"] = feedbackTypeToTrackingString(feedbackType)
        propertyMap["feedbacked_item_id"] = feedbackedItemId
        propertyMap["clicked_item_id"] = recommendationInfo.sourceTrackingId
        propertyMap["clicked_content_type"] = feedbackTypeToTrackingString(recommendationInfo.type)
        // action and category are optional, and each is stored as null when absent.
        propertyMap["feedback_action"] = action?.value
        propertyMap["feedback_reason"] = category?.rawValue

        analyticsTracker.trackEvent("rec_feedback_click", propertyMap)
    }

    /**
     * After clearing, every item can send item_display once more.
     */
    fun resetViewedCards() {
        viewedCards.clear()
    }

    /**
     * The fetch latency is keyed by "fetch_discover_content"; the start, stop and cancel calls
     * must all use this same name.
     */
    fun startFetchContentLatencyTimer() {
        latencyTracker.startTracking("fetch_discover_content")
    }

    fun startLatencyTimer() {
        timeProfiler.startTimer("page_loaded_discover")
    }

    fun stopFetchContentLatencyTimer() {
        latencyTracker.stopTracking("fetch_discover_content")
    }

    /**
     * Cancels the fetch tracking instead of stopping it, then ends the page timer. The page-load
     * latency is reported only when endTimer returns a duration and the caller passes true. The
     * page name is passed for both name arguments.
     */
    fun stopLatencyTimer(isPropertyPresent: Boolean) {
        latencyTracker.cancelTracking("fetch_discover_content")
        val duration = timeProfiler.endTimer("page_loaded_discover")
        if (duration != null && isPropertyPresent) {
            latencyTracker.latencyEventPageLoaded(
                duration,
                pageName,
                pageName
            )
        }
    }

    /**
     * The page view name is the fixed "discover", not the injected pageName.
     */
    fun trackPageViewed() {
        pageViewTracker.pageView("discover")
    }

    /**
     * Returns null for tracking info that is not an item impression. itemPosition and rowPosition
     * are written only when present. displayedTags is copied into an ArrayList because
     * putParcelableArrayList accepts only that type.
     */
    fun createTheatreTrackingBundle(
        trackingInfo: DynamicContentTrackingInfo,
        displayedTags: List<Tag>
    ): Bundle? {
        if (trackingInfo !is ItemImpressionTrackingInfo) return null

        val bundle = Bundle().apply {
            putString("trackingId", trackingInfo.itemTrackingId)
            trackingInfo.itemPosition?.let { putInt("itemPosition", it.toInt()) }
            trackingInfo.rowPosition?.let { putInt("rowPosition", it.toInt()) }
            putParcelable(
                "parcelablevideoPlayArgsBundle",
                VideoPlayArgBundle(trackingInfo.rowName)
            )
            putParcelableArrayList("displayedTags", ArrayList(displayedTags))
        }
        return bundle
    }

    /**
     *  Check for a contentId in viewedCards and adds it before recording a cardView
     */
    fun maybeRecordCarouselItemView(trackingInfo: DynamicContentTrackingInfo) {
        if (trackingInfo !is ItemImpressionTrackingInfo) return

        val contentId = trackingInfo.itemTrackingId
        // Stops a repeat event. For example, two calls with the same itemTrackingId send
        // item_display only on the first call, until resetViewedCards runs.
        if (contentId in viewedCards) return

        val propertyMap = createCommonProperties(trackingInfo).apply {
            put("item_page", pageName)
            put("promotions_campaign_id", trackingInfo.promotionsCampaignId)
            put("is_promotion", isPromotedSourceType(trackingInfo.sourceType))
            put("is_guest_star_discovery_card", trackingInfo.guestStarTrackingModel?.isGuestStarDiscoveryCard ?: false)
            trackingInfo.streamCcu?.let { put("stream_ccu", it.toInt()) }
            // Unlike onItemClicked, item_details here comes from the tracking info itself.
            trackingInfo.itemDetails?.let { put("item_details", it) }
        }

        // The id is recorded before the event is sent.
        viewedCards += contentId
        analyticsTracker.trackEvent("item_display", propertyMap)
    }

    /**
     * Maps feedback types to tracking strings; for example, CATEGORY becomes "game". Any type not
     * listed, or null, gives null.
     */
    private fun feedbackTypeToTrackingString(type: RecommendationFeedbackType?): String? {
        return when (type) {
            RecommendationFeedbackType.CHANNEL -> "live"
            RecommendationFeedbackType.CATEGORY -> "game"
            RecommendationFeedbackType.SHELF -> "shelf"
            RecommendationFeedbackType.VOD -> "vod"
            else -> null
        }
    }

    private fun isPromotedSourceType(sourceType: SourceType?) =
        sourceType == SourceType.Promotion || sourceType == SourceType.Sponsored

    /**
     * value is the string sent as feedback_action. DiscoveryContentSettingsTracker also uses
     * REMOVE.
     */
    enum class FeedbackAction(val value: String) {
        ADD("add"),
        REMOVE("remove"),
        UNDO("undo")
    }

    /**
     * value is the string sent as click_step. NOT_INTERESTED is the default step in
     * recFeedbackClick.
     */
    enum class ClickStep(val value: String) {
        ELLIPSIS("ellipsis"),
        NOT_INTERESTED("not_interested"),
        CLOSE("close"),
        SUBMIT("submit"),
        POST_SUBMIT("post_submit")
    }

    companion object
}

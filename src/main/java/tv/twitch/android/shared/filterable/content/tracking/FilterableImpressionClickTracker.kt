/*
 * Sends item_display and item_click analytics events for cards in filterable content lists. Each
 * public method first builds the same base property map from createCommonProperties, using the
 * card's tracking info, position, filter flag and optional guest-star model. It then adds its
 * event-specific keys and hands the map to the analytics tracker. Impressions are deduplicated by
 * item tracking id in a concurrent set that lives as long as the tracker, while item and tag
 * clicks are sent on every call.
 */
package tv.twitch.android.shared.filterable.content.tracking

import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.FilterableContentTrackingInfo
import tv.twitch.android.models.discovery.TapTargetType
import tv.twitch.android.models.streams.StreamGuestStarTrackingModel
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.analytics.getTrackingString
import tv.twitch.android.shared.filterable.content.FilterableContentSortMethod
import tv.twitch.android.shared.tags.filterFreeformTags
import tv.twitch.android.shared.tags.filterGraffitiTags
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Named

/**
 * Tracks impressions and clicks on filterable content. Each card's impression is tracked only once per
 * tracker instance.
 */
class FilterableImpressionClickTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    @Named("screenNameForFilterableContent") private val screenName: String
) {

    /**
     * The set is backed by ConcurrentHashMap, so impressions reported from several threads share
     * it without extra locking. Nothing here removes entries, so a card scrolled back into view is
     * not reported a second time.
     */
    private val viewedCards: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * item_page and location always get the same value: "$screenName#$subScreen" when subScreen is
     * given, otherwise the bare screenName; "browse" plus "top" gives "browse#top". With no model,
     * is_guest_star_discovery_card is false rather than null, while guest_star_session_id stays
     * null.
     */
    private fun createCommonProperties(
        trackingInfo: FilterableContentTrackingInfo,
        filtered: Boolean,
        position: Int,
        subScreen: String?,
        freeformTagFilter: String?,
        model: StreamGuestStarTrackingModel?
    ) = mutableMapOf<String, Any?>(
        "game_id" to trackingInfo.gameId,
        "vod_id" to trackingInfo.vodId,
        "item_tracking_id" to trackingInfo.itemTrackingId,
        "item_position" to position,
        "section" to trackingInfo.section,
        "content_type" to trackingInfo.contentType?.trackingString,
        "channel_id" to trackingInfo.channelId,
        "item_page" to (subScreen?.let { "$screenName#$it" } ?: screenName),
        "category" to trackingInfo.categoryName,
        "tag_set" to trackingInfo.tags.filterGraffitiTags().getTrackingString(),
        "freeform_tag_set" to trackingInfo.tags.filterFreeformTags().getTrackingString(),
        "filtered" to filtered,
        "freeform_tag_filter" to freeformTagFilter,
        "location" to (subScreen?.let { "$screenName#$it" } ?: screenName),
        "model_tracking_id" to trackingInfo.modelTrackingId,
        "is_new_game" to trackingInfo.isNewGame,
        "guest_star_session_id" to model?.guestStarSessionId,
        "is_guest_star_discovery_card" to (model?.isGuestStarDiscoveryCard ?: false),
        "is_mature_content_blurred" to trackingInfo.isMatureContentBlurred,
        "is_participating_dj" to trackingInfo.isParticipatingDJ
    )

    fun onItemClicked(
        trackingInfo: FilterableContentTrackingInfo,
        tapTargetType: TapTargetType,
        filtered: Boolean,
        position: Int,
        subScreen: String? = null,
        previousTrackingId: String? = null,
        method: FilterableContentSortMethod? = null,
        freeformTagFilter: String? = null,
        model: StreamGuestStarTrackingModel? = null
    ) {
        // The click-only keys are layered onto the common map. click_page is always the bare
        // screenName, even when location carries a subScreen suffix.
        val eventProperties = createCommonProperties(
            trackingInfo,
            filtered,
            position,
            subScreen,
            freeformTagFilter,
            model
        ).apply {
            set("previous_tracking_id", previousTrackingId)
            set("sort_type", method?.trackingSortType)
            set("click_subsection", tapTargetType.toTrackingString())
            set("click_page", screenName)
        }
        analyticsTracker.trackEvent("item_click", eventProperties)
    }

    /**
     * subScreen is non-null here, so item_page and location on impressions always carry the
     * "#subScreen" suffix.
     */
    fun onItemImpression(
        trackingInfo: FilterableContentTrackingInfo,
        filtered: Boolean,
        position: Int,
        subScreen: String,
        previousTrackingId: String? = null,
        method: FilterableContentSortMethod? = null,
        freeformTagFilter: String? = null,
        model: StreamGuestStarTrackingModel? = null
    ) {
        // Set.add returns false for an id already present, so the check and the add are a single
        // step and only one caller per id sends item_display.
        if (!viewedCards.add(trackingInfo.itemTrackingId)) {
            // This returns before any map is built, so a repeated impression costs only the set
            // lookup.
            return
        }

        // Impressions carry the sort and previous-id keys but none of the click_subsection or
        // click_page keys.
        val eventProperties = createCommonProperties(
            trackingInfo,
            filtered,
            position,
            subScreen,
            freeformTagFilter,
            model
        ).apply {
            set("previous_tracking_id", previousTrackingId)
            set("sort_type", method?.trackingSortType)
        }
        analyticsTracker.trackEvent("item_display", eventProperties)
    }

    fun onTagClicked(
        trackingInfo: FilterableContentTrackingInfo,
        tag: Tag,
        filtered: Boolean,
        position: Int,
        subScreen: String? = null,
        model: StreamGuestStarTrackingModel? = null
    ) {
        // A tag click passes no freeform tag filter and sets no sort_type or previous_tracking_id.
        // It shares the item_click event name with card taps, and the TAG click_subsection tells
        // the two apart.
        val eventProperties = createCommonProperties(
            trackingInfo,
            filtered,
            position,
            subScreen,
            null,
            model
        ).apply {
            set("click_subsection", TapTargetType.TAG.toTrackingString())
            set("click_page", screenName)
            set(tag.trackingProperty, tag.trackingString)
        }
        analyticsTracker.trackEvent("item_click", eventProperties)
    }
}

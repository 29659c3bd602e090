package tv.twitch.android.shared.verticals.tracker

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.RecommendationFeedbackType
import tv.twitch.android.models.recommendationfeedback.ItemRemovedTrackingInfo
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.getTrackingString
import tv.twitch.android.shared.recommendations.DiscoveryContentTracker
import tv.twitch.android.shared.tags.filterFreeformTags
import tv.twitch.android.shared.tags.filterGraffitiTags

/**
 * itemPage is injected under a name binding and stamped into every click, impression and page view
 * this tracker sends.
 */
class VerticalTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val discoveryContentTracker: DiscoveryContentTracker,
    private val pageViewTracker: PageViewTracker,
    @Named("verticalItemPage") private val itemPage: String
) {
    /**
     * component: Where within the DiscoveryContentCardView was clicked (channel's display name, game provider card, 3-dot menu)
     * item_page: String tracking ID to determine where DiscoveryContentCardView was displayed.
     * item_subsection: optional -> Subsection type (card)
     * item_tracking_id: optional -> identifier which ties all events for an item together (array of uuid4 values)
     * model_tracking_id: optional -> identifier to tie one api response to a collection of events
     * section: optional -> Logical grouping of cards that can span across multiple rows.  Section to which the item itself or model belong to
     * vod_id: optional  -> Vod Id of a video instance
     * channel_id: optional -> Channel Id of a video instance
     * row_position: optional -> Structured/typed vertical row index
     * item_position: optional -> Structured/typed vertical item position
     * content_type: optional -> Determine the content type of the item being clicked on (live | game)
     * category: -> Category screen this item was recommended from
     */
    enum class ItemClickComponent(val trackingStr: String) {
        /**
         * Each trackingStr is the literal value sent as the click "component"; renaming one
         * changes the reported analytics value.
         */
        Game("game_name"),
        Video("video"),
        Channel("channel"),
        ShowMoreOptions("three_dots"),
        Profile("user_thumbnail"),
        Tag("tag")
    }

    enum class SubSection(val trackingStr: String) {
        Card("card"),
        SuggestedTags("suggested_tags")
    }

    fun trackProfileItemClick(trackingInfoProvider: VerticalTrackingInfoProvider) {
        trackItemClick(trackingInfoProvider, ItemClickComponent.Profile)
    }

    /**
     * Returns a new mutable map on each call so trackItemClick can add "component" and tag keys
     * without affecting other events. Null values such as vod_id or section are kept in the map
     * rather than dropped.
     */
    private fun createCommonPropertiesMutableMap(trackingInfoProvider: VerticalTrackingInfoProvider): MutableMap<String, Any?> {
        val trackingInfo = trackingInfoProvider.trackingInfo
        val contentType = trackingInfoProvider.contentType
        val guestStarTrackingModel = trackingInfo.guestStarTrackingModel
        return mutableMapOf(
            "item_tracking_id" to trackingInfo.itemTrackingId,
            "section" to trackingInfo.section,
            "item_subsection" to trackingInfoProvider.subSection,
            "model_tracking_id" to trackingInfo.modelTrackingId,
            "vod_id" to trackingInfo.vodId,
            "channel_id" to trackingInfoProvider.trackingInfo.channelId,
            "item_position" to trackingInfo.itemPosition,
            "row_position" to trackingInfo.rowPosition,
            "content_type" to contentType.trackingStr,
            "item_page" to itemPage,
            "category" to trackingInfo.categoryName,
            "is_new_game" to trackingInfo.isNewGame,
            "guest_star_session_id" to guestStarTrackingModel?.guestStarSessionId,
            "is_guest_star_discovery_card" to (guestStarTrackingModel?.isGuestStarDiscoveryCard ?: false),
            "tag_set" to trackingInfo.tags.filterGraffitiTags().getTrackingString(),
            "freeform_tag_set" to trackingInfo.tags.filterFreeformTags().getTrackingString(),
            "is_mature_content_blurred" to trackingInfo.isMatureContentBlurred,
            "is_participating_dj" to trackingInfo.isParticipatingDJ,
        )
    }

    enum class ContentType(val trackingStr: String) {
        Live("live"),
        Game("game")
    }

    fun trackItemClick(trackingInfoProvider: VerticalTrackingInfoProvider) {
        // The when covers every ContentType, so adding a new ContentType will not compile until it
        // is mapped to a click component here.
        val onClickComponent = when (trackingInfoProvider.contentType) {
            ContentType.Live -> ItemClickComponent.Video
            ContentType.Game -> ItemClickComponent.Game
        }
        trackItemClick(trackingInfoProvider, onClickComponent)
    }

    /**
     * Sends a smaller map than other clicks: it omits the common properties, including item_page
     * and component.
     */
    fun trackViewAllShelfItemClick(trackingId: String, categoryId: String, shelfTitle: String?) {
        analyticsTracker.trackEvent("item_click", mutableMapOf<String, Any?>(
            "item_tracking_id" to trackingId,
            "category" to categoryId,
            "shelf_title" to shelfTitle
        ))
    }

    /**
     * Impressions send the common properties only, without "component", which is how they differ
     * from click events.
     */
    fun trackItemImpression(trackingInfoProvider: VerticalTrackingInfoProvider) {
        analyticsTracker.trackEvent("item_display", createCommonPropertiesMutableMap(trackingInfoProvider))
    }

    fun trackRecFeedbackUndoClick(
        recommendationInfo: RecommendationInfo,
        recommendationFeedbackType: RecommendationFeedbackType?,
        recommendationFeedbackShelfTitle: String?,
        itemRemovedCategory: ItemRemovedTrackingInfo.RecommendationFeedbackCategory?
    ) {
        // Undo is always reported as the POST_SUBMIT step with the UNDO action.
        discoveryContentTracker.recFeedbackClick(
            DiscoveryContentTracker.ClickStep.POST_SUBMIT,
            recommendationInfo,
            DiscoveryContentTracker.FeedbackAction.UNDO,
            recommendationFeedbackType,
            recommendationFeedbackShelfTitle,
            itemRemovedCategory
        )
    }

    fun trackItemRecFeedbackClick(trackingInfoProvider: VerticalTrackingInfoProvider) {
        trackItemClick(trackingInfoProvider, ItemClickComponent.ShowMoreOptions)
    }

    fun trackPageView() {
        pageViewTracker.pageView("vertical", itemPage)
    }

    fun trackTagItemClick(trackingInfoProvider: VerticalTrackingInfoProvider, tag: Tag) {
        trackItemClick(trackingInfoProvider, ItemClickComponent.Tag, tag)
    }

    /**
     * Shared by every public click method; only trackTagItemClick passes a tag.
     */
    private fun trackItemClick(
        trackingInfoProvider: VerticalTrackingInfoProvider,
        onClickComponent: ItemClickComponent,
        tag: Tag? = null
    ) {
        val props = createCommonPropertiesMutableMap(trackingInfoProvider)
        props["component"] = onClickComponent.trackingStr

        // The key for the tag comes from the tag itself (trackingProperty), so different tag kinds
        // can write different keys. click_subsection is set only when a tag is present.
        tag?.let {
            props[it.trackingProperty] = it.trackingString
            props["click_subsection"] = ItemClickComponent.Tag.trackingStr
        }

        analyticsTracker.trackEvent("item_click", props)
    }

    companion object
}

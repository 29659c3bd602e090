/*
 * Builds and sends analytics events for a discovery feed: page views, item display start and end,
 * item clicks, feed-item requests and their responses, and recommendation-feedback clicks. Each
 * event body starts as a map keyed by FieldName, which mapKeysToTrackingStr turns into tracking
 * strings. Most bodies carry screenName and the feed session and focus IDs that
 * feedSessionInfoProvider gives for the injected feedLocation. Durations come from timeProfiler:
 * each start method starts a timer under an ID, and the matching end method must later end a timer
 * under the same ID, or the duration is 0 (or an exception in debug builds). Feedback clicks go to
 * discoveryContentTracker rather than analyticsTracker.
 */
package tv.twitch.android.feature.discovery.feed.analytics

import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.feature.discovery.feed.DiscoveryFeedRecommendationInfoFactory
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.TimeProfiler
import tv.twitch.android.shared.playback.session.id.manager.IPlaybackSessionIdManager
import tv.twitch.android.shared.recommendations.DiscoveryContentTracker
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.shared.viewer.pub.FeedSessionInfoProvider

/**
 * The instance keeps one piece of mutable state, localPageViewSessionID; every other value an
 * event needs comes from the constructor arguments or the method's parameters.
 */
class DiscoveryFeedTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    private val analyticsTracker: AnalyticsTracker,
    private val feedSessionInfoProvider: FeedSessionInfoProvider,
    private val timeProfiler: TimeProfiler,
    private val playbackSessionIdManager: IPlaybackSessionIdManager,
    private val buildConfigUtil: BuildConfigUtil,
    @Named("ScreenName") private val screenName: String,
    @Named("MediumName") private val medium: String,
    private val feedLocation: FeedLocation,
    private val discoveryContentTracker: DiscoveryContentTracker,
    private val recommendationInfoFactory: DiscoveryFeedRecommendationInfoFactory
) {

    /**
     * Event names passed to analyticsTracker.trackEvent. The PageViewEnd and ItemDisplayEnd values
     * also serve as the debug IDs in the missing-timer error from endTimerForDurationWithTimerID.
     */
    enum class EventName(val trackingValue: String) {
        PageViewEnd("pageview_end"),
        ItemDisplay("item_display"),
        ItemDisplayEnd("item_display_end"),
        ItemClick("item_click"),
        GetFeedItemsRequest("get_feed_items_request"),
        GetFeedItemsRequestResponse("get_feed_items_request_response")
    }

    /**
     * Values for the item_subsection field: Feed marks real content items, while EndOfContent and
     * UnableToLoad mark the two placeholder items that have their own display and end methods.
     */
    enum class Subsection(val trackingValue: String) {
        Feed("feed"),
        EndOfContent("end_of_content"),
        UnableToLoad("unable_to_load")
    }

    /**
     * Event field keys. Code builds maps with these constants and converts them in one step, so a
     * key's wire name changes only here. Location and ItemPage both receive screenName in
     * createCommonFields.
     */
    enum class FieldName(val trackingValue: String) {
        ItemPage("item_page"),
        Location("location"),
        ItemSubsection("item_subsection"),
        ChannelID("channel_id"),
        FeedSessionID("feed_session_id"),
        FeedFocusID("feed_focus_id"),
        ItemTrackingID("item_tracking_id"),
        PlaySessionID("play_session_id"),
        ModelTrackingID("model_tracking_id"),
        ItemPosition("item_position"),
        ItemPositionOrganic("item_position_organic"),
        Category("category"),
        CategoryID("category_id"),
        FreeformTagSet("freeform_tag_set"),
        Title("title"),
        ContentType("content_type"),
        IsLive("is_live"),
        IsFollowing("is_following"),
        ClipSlug("clip_slug"),
        IsClipFeatured("is_clip_featured"),
        EditedClipID("edited_clip_id"),
        BroadcastId("broadcast_id"),
        StreamCCU("stream_ccu"),
        VideoOrientation("video_orientation"),
        EndWith("end_with"),
        EndStatus("end_status"),
        IsComplete("is_complete"),
        DisplayDuration("display_duration"),
        ClickSubsection("click_subsection"),
        MDFRequestId("mdf_request_id"),
        Limit("limit"),
        Status("status")

    }

    /**
     * Sent only as the status field of the get_feed_items_request_response event.
     */
    enum class StatusValues(val trackingValue: String) {
        Success("success"),
        Fail("fail")
    }

    /**
     * How an item display ended, sent as end_with by every display-end event through
     * addDisplayEndFields.
     */
    enum class EndWithValues(val trackingValue: String) {
        Out("out"),
        SwipeUp("swipe_up"),
        SwipeDown("swipe_down"),
        SwipeLeft("swipe_left"),
        Channel("channel"),
        Tag("tag"),
        Category("category"),
        AppClose("app_close"),
        Click("click")
    }

    /**
     * Playback state at the end of a display, sent as end_status beside end_with.
     */
    enum class EndStatusValues(val trackingValue: String) {
        Unloaded("unloaded"),
        Loading("loading"),
        Paused("paused"),
        Playing("playing"),
        Error("error"),
        Unknown("Unknown")
    }

    /**
     * Values for click_subsection. BrowseYourInterests and Reload are set directly by their own
     * methods; any other value reaches an event through ItemClickProperties.clickSubsection.
     */
    enum class ClickSubsectionValues(val trackingValue: String) {
        Avatar("avatar"),
        Channel("channel"),
        Like("like"),
        UndoLike("undo_like"),
        Dislike("dislike"),
        UndoDislike("undo_dislike"),
        BrowseYourInterests("browse_your_interests"),
        Pause("pause"),
        Resume("resume"),
        Mute("mute"),
        Unmute("unmute"),
        Category("category"),
        Reload("reload"),
        WatchStream("watch_stream"),
        TapToEnter("tap_to_enter"),
        DescriptionCollapse("description_collapse"),
        DescriptionExpand("description_expand")
    }

    /**
     * Timer key for the current page view. It starts as a random UUID, so calling trackPageViewEnd
     * before any trackPageView finds no timer, which gives 0 or throws in a debug build.
     */
    private var localPageViewSessionID: String = UUID.randomUUID().toString()

    /**
     * Copies each entry under its enum's trackingValue, keeping null values. Every FieldName has a
     * distinct trackingValue, so no two entries collide.
     */
    private fun mapKeysToTrackingStr(map: Map<FieldName, Any?>): Map<String, Any?> {
        val returnMap = mutableMapOf<String, Any?>()
        map.forEach { (fieldName, value) ->
            returnMap[fieldName.trackingValue] = value
        }
        return returnMap
    }

    /**
     * Same fields as trackUnableToLoadItemDisplay sends, plus display_duration, which the start
     * event leaves out.
     */
    private fun generateTrackingBundleForUnableToLoad(
        itemTrackingId: String,
        displayDuration: Float
    ) = mapKeysToTrackingStr(
        mapOf(
            FieldName.ItemPage to screenName,
            FieldName.ItemSubsection to Subsection.UnableToLoad.trackingValue,
            FieldName.ItemTrackingID to itemTrackingId,
            FieldName.FeedSessionID to feedSessionInfoProvider.feedSessionIdForFeedContentType(
                feedLocation,
            ),
            FieldName.FeedFocusID to feedSessionInfoProvider.feedFocusIdForFeedContentType(
                feedLocation,
            ),
            FieldName.DisplayDuration to displayDuration
        )
    )

    /**
     * The timer is keyed by itemTrackingId, so trackUnableToLoadItemDisplayEnd must later get the
     * same ID to read a duration.
     */
    fun trackUnableToLoadItemDisplay(itemTrackingId: String) {
        timeProfiler.startTimer(itemTrackingId)
        val fields = mapKeysToTrackingStr(
                mapOf(
                        FieldName.ItemPage to screenName,
                        FieldName.ItemSubsection to Subsection.UnableToLoad.trackingValue,
                        FieldName.ItemTrackingID to itemTrackingId,
                        FieldName.FeedSessionID to feedSessionInfoProvider.feedSessionIdForFeedContentType(
                                feedLocation,
                        ),
                        FieldName.FeedFocusID to feedSessionInfoProvider.feedFocusIdForFeedContentType(
                                feedLocation
                        )
                )
        )
        analyticsTracker.trackEvent(
                EventName.ItemDisplay.trackingValue,
                fields
        )
    }

    /**
     * Arguments are evaluated inside out: the timer is ended first, its duration goes into the
     * base bundle, and end_with and end_status are appended last.
     */
    fun trackUnableToLoadItemDisplayEnd(
        itemTrackingId: String,
        endWith: EndWithValues,
        endStatus: EndStatusValues
    ) = analyticsTracker.trackEvent(
        EventName.ItemDisplayEnd.trackingValue,
        addDisplayEndFields(
            generateTrackingBundleForUnableToLoad(
                itemTrackingId,
                endTimerForDurationWithTimerID(
                    itemTrackingId,
                    Subsection.UnableToLoad.trackingValue
                )
            ),
            endWith,
            endStatus
        )
    )

    /**
     * The default of 0F lets the display event reuse this bundle and send display_duration 0.
     */
    private fun generateTrackingBundleForEndOfContent(
        itemTrackingId: String,
        displayDuration: Float = 0F
    ) = mapKeysToTrackingStr(
        mapOf(
            FieldName.ItemPage to screenName,
            FieldName.ItemSubsection to Subsection.EndOfContent.trackingValue,
            FieldName.ItemTrackingID to itemTrackingId,
            FieldName.FeedSessionID to feedSessionInfoProvider.feedSessionIdForFeedContentType(
                feedLocation,
            ),
            FieldName.FeedFocusID to feedSessionInfoProvider.feedFocusIdForFeedContentType(
                feedLocation,
            ),
            FieldName.DisplayDuration to displayDuration
        )
    )

    /**
     * Starts the timer under itemTrackingId before sending, so the matching end call can read the
     * elapsed time.
     */
    fun trackEndOfContentDisplay(itemTrackingId: String) {
        timeProfiler.startTimer(itemTrackingId)
        analyticsTracker.trackEvent(
            EventName.ItemDisplay.trackingValue,
            generateTrackingBundleForEndOfContent(itemTrackingId)
        )
    }

    /**
     * The timer's debug ID is the end_of_content subsection value, so a missing timer here is told
     * apart from other end events in the debug exception.
     */
    fun trackEndOfContentDisplayEnd(
        itemTrackingId: String,
        endWith: EndWithValues,
        endStatus: EndStatusValues
    ) = analyticsTracker.trackEvent(
        EventName.ItemDisplayEnd.trackingValue,
        addDisplayEndFields(
            generateTrackingBundleForEndOfContent(
                itemTrackingId,
                endTimerForDurationWithTimerID(
                    itemTrackingId,
                    Subsection.EndOfContent.trackingValue
                )
            ),
            endWith,
            endStatus
        )
    )

    /**
     * A fresh UUID per page view gives each view its own timer. A timer from an earlier view that
     * never ended is not touched here.
     */
    fun trackPageView() {
        localPageViewSessionID = UUID.randomUUID().toString()
        timeProfiler.startTimer(localPageViewSessionID)
        pageViewTracker.pageView(location = screenName, medium = medium)
    }

    /**
     * Unlike the other events, medium and page_duration use literal keys rather than FieldName
     * values, and the map is built directly without mapKeysToTrackingStr.
     */
    fun trackPageViewEnd() {
        val pageViewDuration = endTimerForDurationWithTimerID(localPageViewSessionID, EventName.PageViewEnd.trackingValue)
        analyticsTracker.trackEvent(
            EventName.PageViewEnd.trackingValue,
            mutableMapOf(
                FieldName.Location.trackingValue to screenName,
                "medium" to medium,
                "page_duration" to pageViewDuration
            )
        )
    }

    /**
     * Uses the shared content-item fields plus click_subsection. No timer is read, so clicks carry
     * no duration.
     */
    fun trackItemClick(properties: ItemClickProperties) {
        val eventMap = createCommonFields(properties).toMutableMap()
        eventMap.putAll(
            mapKeysToTrackingStr(
                mapOf(FieldName.ClickSubsection to properties.clickSubsection.trackingValue)
            )
        )
        analyticsTracker.trackEvent(EventName.ItemClick.trackingValue, eventMap)
    }

    /**
     * Not tied to a single item, so the event has no item tracking ID, channel or position; only
     * page, subsection, the feed IDs and click_subsection.
     */
    fun trackBrowseYourInterestsClick() {
        analyticsTracker.trackEvent(
            EventName.ItemClick.trackingValue,
            mapKeysToTrackingStr(
                mapOf(
                    FieldName.ItemPage to screenName,
                    FieldName.ItemSubsection to Subsection.Feed.trackingValue,
                    FieldName.FeedSessionID to feedSessionInfoProvider.feedSessionIdForFeedContentType(
                        feedLocation,
                    ),
                    FieldName.FeedFocusID to feedSessionInfoProvider.feedFocusIdForFeedContentType(
                        feedLocation,
                    ),
                    FieldName.ClickSubsection to ClickSubsectionValues.BrowseYourInterests.trackingValue
                )
            )
        )
    }

    /**
     * Timer is keyed by the item's itemTrackingId; the display event sends display_duration 0 and
     * the real duration arrives with trackItemImpressionEnd.
     */
    fun trackItemImpressionStart(properties: ItemImpressionProperties.Start) {
        timeProfiler.startTimer(properties.discoveryFeedTrackingInfo.itemTrackingId)
        analyticsTracker.trackEvent(
            EventName.ItemDisplay.trackingValue,
            createCommonItemDisplayFields(properties, 0F)
        )
    }

    /**
     * Needs an earlier trackItemImpressionStart with the same itemTrackingId. Otherwise the
     * duration is 0 in release builds and an exception is thrown in debug builds.
     */
    fun trackItemImpressionEnd(properties: ItemImpressionProperties.End) {
        val displayDuration = endTimerForDurationWithTimerID(properties.discoveryFeedTrackingInfo.itemTrackingId, EventName.ItemDisplayEnd.trackingValue)
        analyticsTracker.trackEvent(
            EventName.ItemDisplayEnd.trackingValue,
            addDisplayEndFields(
                createCommonItemDisplayFields(properties, displayDuration),
                properties.endWith,
                properties.endStatus
            )
        )
    }

    /**
     * Reports the ELLIPSIS step of the feedback flow, with recommendation info that the factory
     * builds from the feed item.
     */
    fun trackMenuClick(feedItem: FeedItem.ContentItem) {
        discoveryContentTracker.recFeedbackClick(
            clickStep = DiscoveryContentTracker.ClickStep.ELLIPSIS,
            recommendationInfo = recommendationInfoFactory.createRecommendationInfo(feedItem)
        )
    }

    /**
     * Takes a prepared RecommendationInfo, unlike the menu and undo methods, which build one from
     * a FeedItem.
     */
    fun trackNotInterested(recommendationInfo: RecommendationInfo) {
        discoveryContentTracker.recFeedbackClick(
            clickStep = DiscoveryContentTracker.ClickStep.NOT_INTERESTED,
            recommendationInfo
        )
    }

    /**
     * Undo is reported as the POST_SUBMIT feedback step.
     */
    fun trackUndoNotInterested(feedItem: FeedItem.ContentItem) {
        discoveryContentTracker.recFeedbackClick(
            clickStep = DiscoveryContentTracker.ClickStep.POST_SUBMIT,
            recommendationInfo = recommendationInfoFactory.createRecommendationInfo(feedItem)
        )
    }

    /**
     * Reload click on the unable-to-load placeholder. It has no item tracking ID, so it cannot be
     * tied to a particular display event.
     */
    fun trackUnableToLoadReloadClick() = analyticsTracker.trackEvent(
        EventName.ItemClick.trackingValue,
        mapKeysToTrackingStr(
            mapOf(
                FieldName.ItemPage to screenName,
                FieldName.ItemSubsection to Subsection.UnableToLoad.trackingValue,
                FieldName.FeedSessionID to feedSessionInfoProvider.feedSessionIdForFeedContentType(
                    feedLocation,
                ),
                FieldName.FeedFocusID to feedSessionInfoProvider.feedFocusIdForFeedContentType(
                    feedLocation,
                ),
                FieldName.ClickSubsection to ClickSubsectionValues.Reload.trackingValue
            )
        )
    )

    /**
     * Carries the feed session ID but no focus ID; the same requestId and limit go into
     * trackGetFeedItemsRequestResponse so the two events can be paired.
     */
    fun trackGetFeedItemsRequest(requestId: String, limit: Int) = analyticsTracker.trackEvent(
        EventName.GetFeedItemsRequest.trackingValue,
        mapKeysToTrackingStr(
            mapOf(
                FieldName.ItemPage to screenName,
                FieldName.FeedSessionID to feedSessionInfoProvider.feedSessionIdForFeedContentType(
                    feedLocation
                ),
                FieldName.MDFRequestId to requestId,
                FieldName.Limit to limit
            ),
        )
    )

    /**
     * Same fields as the request event plus status, which holds success or fail.
     */
    fun trackGetFeedItemsRequestResponse(
        requestId: String,
        limit: Int,
        status: StatusValues
    ) {
        analyticsTracker.trackEvent(
            EventName.GetFeedItemsRequestResponse.trackingValue,
            mapKeysToTrackingStr(
                mapOf(
                    FieldName.ItemPage to screenName,
                    FieldName.FeedSessionID to feedSessionInfoProvider.feedSessionIdForFeedContentType(
                        feedLocation
                    ),
                    FieldName.MDFRequestId to requestId,
                    FieldName.Limit to limit,
                    FieldName.Status to status.trackingValue
                ),
            )
        )
    }

    /**
     * Shared fields for content-item events. Null freeformTags and clipSlug are sent as empty
     * strings, while other nullable values such as channelId stay null. The playback session ID is
     * read when the event is built, so it reflects the current session.
     */
    private fun createCommonFields(properties: DiscoveryFeedEventProperties): Map<String, Any?> {
        val channelId = properties.discoveryFeedTrackingInfo.channelId
        val itemTrackingID = properties.discoveryFeedTrackingInfo.itemTrackingId
        val contentType = properties.discoveryFeedTrackingInfo.contentType
        val modelTrackingID = properties.discoveryFeedTrackingInfo.modelTrackingId
        val itemPositionOrganic = properties.discoveryFeedTrackingInfo.itemPositionOrganic
        val clipSlug = properties.discoveryFeedTrackingInfo.clipSlug
        val isClipFeatured = properties.discoveryFeedTrackingInfo.isClipFeatured
        val freeformTags = properties.discoveryFeedTrackingInfo.freeFormTagSet
        val itemPosition = properties.itemPosition
        val broadcastId = properties.broadcastId

        val returnMap = mutableMapOf<FieldName, Any?>(
            FieldName.Location to screenName,
            FieldName.ItemPage to screenName,
            FieldName.ItemSubsection to Subsection.Feed.trackingValue,
            FieldName.ChannelID to channelId,
            FieldName.FeedSessionID to feedSessionInfoProvider.feedSessionIdForFeedContentType(
                feedLocation,
            ),
            FieldName.FeedFocusID to feedSessionInfoProvider.feedFocusIdForFeedContentType(
                feedLocation,
            ),
            FieldName.ItemTrackingID to itemTrackingID,
            FieldName.PlaySessionID to playbackSessionIdManager.playbackSessionId,
            FieldName.ModelTrackingID to modelTrackingID,
            FieldName.ItemPosition to itemPosition,
            FieldName.ItemPositionOrganic to itemPositionOrganic,
            FieldName.Category to properties.category,
            FieldName.CategoryID to properties.categoryId,
            FieldName.FreeformTagSet to (freeformTags ?: ""),
            FieldName.Title to properties.title,
            FieldName.ContentType to contentType,
            FieldName.IsLive to properties.isLive,
            FieldName.IsFollowing to properties.isFollowing,
            FieldName.ClipSlug to (clipSlug ?: ""),
            FieldName.IsClipFeatured to isClipFeatured
        )

        // broadcast_id is added only when known, so the key is absent rather than null otherwise.
        broadcastId?.let {
            returnMap[FieldName.BroadcastId] = it
        }

        return mapKeysToTrackingStr(returnMap)
    }

    /**
     * Adds display-specific fields on top of createCommonFields; duration is 0F for start events
     * and the measured time for end events.
     */
    private fun createCommonItemDisplayFields(
        properties: ItemImpressionProperties,
        duration: Float
    ): Map<String, Any?> {
        val returnFields = createCommonFields(properties)
            .toMutableMap()

        // stream_ccu is sent only when present, converted with toInt.
        properties.streamCCU?.let {
            returnFields[FieldName.StreamCCU.trackingValue] = it.toInt()
        }

        // The orientation is lowercased with Locale.ROOT, so the result does not depend on the
        // device language. A null orientation leaves the video_orientation value null.
        returnFields.putAll(
            mapKeysToTrackingStr(
                mapOf(
                    FieldName.VideoOrientation to properties.videoOrientation?.trackingValue?.lowercase(
                        Locale.ROOT
                    ),
                    FieldName.IsComplete to properties.isComplete,
                    FieldName.DisplayDuration to duration
                )
            )
        )
        return returnFields
    }

    /**
     * Returns a new map, so the caller's map is unchanged. putAll replaces any end_with or
     * end_status already present.
     */
    private fun addDisplayEndFields(
        eventMap: Map<String, Any?>,
        endWith: EndWithValues,
        endStatus: EndStatusValues
    ): Map<String, Any?> {
        val returnMap = eventMap.toMutableMap()
        returnMap.putAll(
            mapKeysToTrackingStr(
                mapOf(
                    FieldName.EndWith to endWith.trackingValue,
                    FieldName.EndStatus to endStatus.trackingValue
                )
            )
        )
        return returnMap
    }

    /**
     * endTimer gives null when no timer exists for timerId; the duration is then 0F in release
     * builds. For example, an impression end with no matching start sends display_duration 0.
     */
    private fun endTimerForDurationWithTimerID(timerId: String, debugId: String): Float =
        timeProfiler.endTimer(timerId)?.getTotalDuration()?.toFloat() ?: run {
            // In debug builds a missing timer throws, with timerId and debugId in the message, so
            // unpaired start and end calls show up during development.
            if (buildConfigUtil.isDebugConfigEnabled()) {
                throw IllegalStateException("Missing timerID: $timerId for debugID: $debugId")
            }
            0F
        }
}

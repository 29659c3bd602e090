/*
 * Builds search analytics events and sends them to AnalyticsTracker, or sends page views through
 * PageViewTracker. The events cover query submits, suggestion requests, impressions, clicks and
 * deletes, result impressions and clicks, input focus and section clicks. Each public method
 * assembles a string-keyed property map and makes one tracking call, so calls can happen in any
 * order and nothing is kept between them. The only stored state is the screen name, which
 * getLocation joins with a sub-screen to fill most "location" values. Suggestion impressions and
 * clicks share one base map and then add their own optional keys.
 */
package tv.twitch.android.shared.search

import android.os.Parcelable
import javax.inject.Inject
import javax.inject.Named
import kotlinx.parcelize.Parcelize
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.search.QueryType
import tv.twitch.android.models.search.SuggestionTrackingInfo
import tv.twitch.android.models.search.SuggestionTrackingType
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.search.pub.model.SearchSectionTrackingInfo
import tv.twitch.android.shared.search.pub.model.SearchTrackingContentId
import tv.twitch.android.shared.search.pub.model.SubSection

/**
 * The injected screen name is the prefix of every "location" value; for page views it is also the
 * location and the fallback medium.
 */
class SearchTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val pageViewTracker: PageViewTracker,
    @Named("screenName") private val screenName: String,
) {
    /**
     * An empty subScreen returns the screen name alone, so no trailing '#' is added; otherwise the
     * two are joined with '#', e.g. screen "search" plus "search_results" gives
     * "search#search_results".
     */
    private fun getLocation(subScreen: String): String {
        return if (subScreen.isNotEmpty()) {
            "${screenName}#$subScreen"
        } else {
            screenName
        }
    }

    /**
     * Returns a mutable map so callers can add keys with apply. Nullable arguments are stored as
     * keys with null values rather than left out. "section" is always "search_bar", and
     * "suggestion_type" is the type's trackingStr, or null when no type is given.
     */
    private fun createBaseSearchSuggestionProperties(
        suggestionRequestId: String,
        suggestionTrackingId: String,
        itemPosition: Int,
        responseId: String?,
        modelId: String?,
        type: SuggestionTrackingType?,
        id: String?,
        suggestedText: String?,
        currentSearchSessionId: String,
        subScreen: String
    ) = mutableMapOf<String, Any?>(
        "suggestion_tracking_id" to suggestionTrackingId,
        "search_session_id" to currentSearchSessionId,
        "item_position" to itemPosition,
        "request_id" to suggestionRequestId,
        "response_id" to responseId,
        "section" to "search_bar",
        "model_tracking_id" to modelId,
        "suggestion_type" to type?.trackingStr,
        "location" to getLocation(subScreen),
        "content" to "search",
        "content_type" to "search_type",
        "suggestion_id" to id,
        "suggested_text" to suggestedText
    )

    /**
     * The location is always the "search_results" sub-screen, whatever screen the query came from.
     * The suggestion fields (tracking id, position, type, text, channel, category and request id)
     * are nullable and are sent as null-valued keys when the query did not come from a suggestion.
     */
    fun trackSearchQuerySubmit(
        trackingId: String?,
        position: Int?,
        type: SuggestionTrackingType?,
        isExplicitQuery: Boolean,
        isImplicitQuery: Boolean,
        queryType: QueryType,
        currentSearchQueryId: String,
        pastSearchQueryId: String?,
        queryString: String,
        suggestedText: String?,
        suggestedChannel: String?,
        suggestedCategory: String?,
        suggestionRequestId: String?,
        currentSearchSessionId: String
    ) {
        analyticsTracker.trackEvent(
            "search_query_submit",
            mutableMapOf(
                "suggestion_tracking_id" to trackingId,
                "suggestion_position" to position,
                "suggestion_type" to type?.trackingStr,
                "explicit_acceptance" to isExplicitQuery,
                "implicit_acceptance" to isImplicitQuery,
                "query_type" to queryType.trackingStr,
                "location" to getLocation("search_results"),
                "content" to "search",
                "content_type" to "search_type",
                "search_query_id" to currentSearchQueryId,
                "prev_search_query_id" to pastSearchQueryId,
                "search_session_id" to currentSearchSessionId,
                "query" to queryString,
                "request_id" to suggestionRequestId,
                "suggested_text" to suggestedText,
                "suggested_channel" to suggestedChannel,
                "suggested_category" to suggestedCategory,
            )
        )
    }

    /**
     * Unlike the other events, the location here is built inline and not through getLocation, so
     * an empty subscreen produces the screen name followed by a bare '#'.
     */
    fun trackSearchSuggestionDelete(subscreen: String, query: String, index: Int) {
        analyticsTracker.trackEvent(
            "search_suggestion_delete", mapOf(
                "location" to "$screenName#$subscreen",
                "search_query" to query,
                "item_position" to index
            )
        )
    }

    /**
     * Tracks a page view of the search suggestions screen.
     */
    fun trackSearchPageView() {
        // Sends the bare screen name as the location, with "search_suggestions" as the content
        // type.
        pageViewTracker.pageView(screenName, "search_suggestions")
    }

    /**
     * "location" is the bare screen name with no sub-screen. A request is tied to the suggestion
     * events that follow it only by suggestionRequestId and the session id.
     */
    fun trackSearchSuggestionRequest(
        suggestionRequestId: String,
        currentSearchSessionId: String,
        query: String
    ) {
        analyticsTracker.trackEvent(
            "search_suggestion_request",
            mutableMapOf(
                "request_id" to suggestionRequestId,
                "search_session_id" to currentSearchSessionId,
                "query" to query,

                // static tracking data
                "location" to screenName,
                "content" to "search",
                "content_type" to "search_type",

                "section" to "search_bar"
            )
        )
    }

    /**
     * subScreen defaults to "search_results" here but to "search_suggestions" for clicks, so the
     * two events carry different locations unless callers pass a value.
     */
    fun trackSearchSuggestionImpression(
        suggestionTrackingInfo: SuggestionTrackingInfo,
        itemPosition: Int,
        currentSearchSessionId: String,
        subScreen: String = "search_results"
    ) {
        val impressionProperties = createBaseSearchSuggestionProperties(
            suggestionRequestId = suggestionTrackingInfo.suggestionRequestId,
            suggestionTrackingId = suggestionTrackingInfo.suggestionTrackingId,
            itemPosition = itemPosition,
            responseId = suggestionTrackingInfo.suggestionResponseId,
            modelId = suggestionTrackingInfo.suggestionModelId,
            type = suggestionTrackingInfo.suggestionType,
            id = suggestionTrackingInfo.suggestionId,
            suggestedText = suggestionTrackingInfo.suggestedText,
            currentSearchSessionId = currentSearchSessionId,
            subScreen = subScreen
        ).apply {
            // Conditional params
            suggestionTrackingInfo.suggestedChannelId?.let { put("suggested_channel", it) }
            // Unlike the base map, these two keys are added only when the id is non-null, so
            // events without them lack the key entirely.
            suggestionTrackingInfo.suggestedCategoryId?.let { put("suggested_category", it) }
        }

        // The event is sent under the name "search_suggestion_display", not "impression".
        analyticsTracker.trackEvent(
            "search_suggestion_display",
            impressionProperties
        )
    }

    /**
     * Expression body: it builds the base map, adds the optional click keys, and then sends the
     * event, with no map kept afterwards.
     */
    fun trackSearchSuggestionClick(
        suggestionRequestId: String,
        suggestionTrackingId: String,
        itemPosition: Int,
        responseId: String?,
        modelId: String?,
        suggestedText: String?,
        type: SuggestionTrackingType?,
        id: String?,
        query: String?,
        clickedCategoryId: String?,
        clickedChannelId: String?,
        currentSearchSessionId: String,
        subScreen: String = "search_suggestions",
    ) = createBaseSearchSuggestionProperties(
        suggestionRequestId = suggestionRequestId,
        suggestionTrackingId = suggestionTrackingId,
        itemPosition = itemPosition,
        responseId = responseId,
        modelId = modelId,
        type = type,
        id = id,
        suggestedText = suggestedText,
        currentSearchSessionId = currentSearchSessionId,
        subScreen = subScreen
    )
        .apply {
            // Each of the three optional keys is written only when its value is non-null, so a
            // click without a category, channel or query omits that key instead of sending null.
            clickedCategoryId?.let { category -> put("clicked_category_id", category) }
            clickedChannelId?.let { channel -> put("clicked_channel_id", channel) }
            query?.let { query -> put("query", query) }
        }.let {
            analyticsTracker.trackEvent(
                "search_suggestion_click",
                it
            )
        }

    /**
     * Reads every value from the parcelable info object. "sub_section" uses the subsection's
     * trackingStr, and "location" is always the "search_results" sub-screen.
     */
    fun trackSearchResultClick(searchResultClickTrackingInfo: SearchResultClickTrackingInfo) {
        analyticsTracker.trackEvent(
            "search_result_click",
            mutableMapOf(
                "search_session_id" to searchResultClickTrackingInfo.currentSearchSessionId,
                "search_query_id" to searchResultClickTrackingInfo.currentSearchQueryId,
                "srp_item_tracking_id" to searchResultClickTrackingInfo.srpItemTrackingId,
                "prev_search_query_id" to searchResultClickTrackingInfo.pastSearchQueryId,
                "query" to searchResultClickTrackingInfo.query,
                "section" to searchResultClickTrackingInfo.section,
                "sub_section" to searchResultClickTrackingInfo.subSection.trackingStr,
                "sub_section_position" to searchResultClickTrackingInfo.subSectionPosition,
                "sub_section_tag" to ((searchResultClickTrackingInfo.subSection as? SubSection.ChannelsWithTag)?.subSectionTag),
                "item_position" to searchResultClickTrackingInfo.itemPosition,
                "is_live" to searchResultClickTrackingInfo.isLive,
                "search_page" to searchResultClickTrackingInfo.searchPageNumber,
                "clicked_category_id" to searchResultClickTrackingInfo.categoryId,
                "clicked_channel_id" to searchResultClickTrackingInfo.channelId,
                "clicked_vod_id" to searchResultClickTrackingInfo.vodId,
                "content_type" to searchResultClickTrackingInfo.contentType,
                "action" to searchResultClickTrackingInfo.action,
                "location" to getLocation("search_results"),
                "is_mature_content_blurred" to searchResultClickTrackingInfo.isMatureContentBlurred,
                "is_participating_dj" to searchResultClickTrackingInfo.isParticipatingDJ
            )
        )
    }

    /**
     * Without a tag, or when tag.medium() returns null, the medium falls back to the screen name
     * and the category is null. contentFilter is passed unchanged as the filter bundle.
     */
    fun trackSearchResultsPageView(contentFilter: String, tag: NavTag?) {
        val medium = tag?.medium() ?: screenName

        pageViewTracker.pageView(
            location = screenName,
            contentType = "search_results",
            gameBrowserFilterBundle = contentFilter,
            category = tag?.content(),
            medium = medium
        )
    }

    /**
     * The caller passes subSection as an already-formatted string and subSectionTag directly,
     * whereas the click event derives both from a SubSection.
     */
    fun trackSearchResultImpression(
        srpItemTrackingId: String,
        subSection: String,
        subSectionPosition: Int,
        subSectionTag: String?,
        itemPosition: Int,
        isLive: Boolean,
        showAll: Boolean,
        searchPageNumber: Int,
        query: String,
        currentSearchQueryId: String,
        pastSearchQueryId: String?,
        section: String,
        contentId: SearchTrackingContentId,
        currentSearchSessionId: String,
        isMatureContentBlurred: Boolean?,
        isParticipatingDJ: Boolean?
    ) {
        // contentId is narrowed with safe casts. A Category fills only "category_id", and a
        // Channel or Vod fills only its own key, while the other two stay null; any other subtype
        // leaves all three null.
        analyticsTracker.trackEvent(
            "search_result_impression",
            mutableMapOf(
                "search_query_id" to currentSearchQueryId,
                "srp_item_tracking_id" to srpItemTrackingId,
                "prev_search_query_id" to pastSearchQueryId,
                "search_session_id" to currentSearchSessionId,
                "query" to query,
                "section" to section,
                "sub_section" to subSection,
                "sub_section_position" to subSectionPosition,
                "sub_section_tag" to subSectionTag,
                "item_position" to itemPosition,
                "is_live" to isLive,
                "show_all" to showAll,
                "search_page" to searchPageNumber,
                "category_id" to (contentId as? SearchTrackingContentId.Category)?.id,
                "channel_id" to (contentId as? SearchTrackingContentId.Channel)?.id,
                "vod_id" to (contentId as? SearchTrackingContentId.Vod)?.id,

                // static tracking data
                "location" to getLocation("search_results"),

                // optional: whether mature content is blurred
                "is_mature_content_blurred" to isMatureContentBlurred,

                // optional: whether the streamer participates in DJ
                "is_participating_dj" to isParticipatingDJ
            )
        )
    }

    /**
     * The location uses the "search_results" sub-screen, and the event carries the session id as
     * its only per-call value.
     */
    fun trackSearchInputFocus(currentSearchSessionId: String) {
        analyticsTracker.trackEvent(
            "search_input_focus",
            mutableMapOf(
                "location" to getLocation("search_results"),
                "content" to "search",
                "content_type" to "search_type",
                "search_session_id" to currentSearchSessionId
            )
        )
    }

    /**
     * Shares the "search_result_click" event name with trackSearchResultClick but describes a
     * section-level click. It sends no item position, live state or content ids, and "show_all" is
     * always true.
     */
    fun trackSearchSectionClick(
        searchSectionTrackingInfo: SearchSectionTrackingInfo,
        currentSearchSessionId: String,
        section: String,
        contentType: String?
    ) {
        // The request ids from the section info fill the query-id keys: requestId becomes
        // "search_query_id" and pastRequestId becomes "prev_search_query_id".
        analyticsTracker.trackEvent(
            "search_result_click",
            mutableMapOf(
                "search_session_id" to currentSearchSessionId,
                "search_query_id" to searchSectionTrackingInfo.requestId,
                "prev_search_query_id" to searchSectionTrackingInfo.pastRequestId,
                "query" to searchSectionTrackingInfo.currentQuery,
                "section" to section,
                "sub_section" to searchSectionTrackingInfo.subSection.trackingStr,
                "sub_section_tag" to ((searchSectionTrackingInfo.subSection as? SubSection.ChannelsWithTag)?.subSectionTag),
                "content_type" to contentType,
                "show_all" to true,
                "location" to getLocation("search_results")
            )
        )
    }

    companion object

    class Factory @Inject constructor(
        private val analyticsTracker: AnalyticsTracker,
        private val pageViewTracker: PageViewTracker,
    ) {
        fun create(screenName: String): SearchTracker {
            return SearchTracker(analyticsTracker, pageViewTracker, screenName)
        }
    }

    /**
     * Parcelable through kotlinx.parcelize, so it can travel in a Bundle until the click is
     * tracked. trackSearchResultClick reads every field; categoryId, channelId and vodId become
     * the "clicked_*" keys, and a ChannelsWithTag subSection also supplies the tag.
     */
    @Parcelize
    data class SearchResultClickTrackingInfo(
        val srpItemTrackingId: String,
        val subSection: SubSection,
        val subSectionPosition: Int,
        val itemPosition: Int,
        val isLive: Boolean,
        val searchPageNumber: Int,
        val query: String,
        val currentSearchQueryId: String,
        val pastSearchQueryId: String?,
        val section: String,
        val categoryId: String?,
        val channelId: String?,
        val vodId: String?,
        val currentSearchSessionId: String,
        val contentType: String?,
        val action: String?,
        val isMatureContentBlurred: Boolean?,
        val isParticipatingDJ: Boolean?
    ) : Parcelable
}

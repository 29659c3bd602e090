/*
 * Sends analytics events for tag search: focus on the search input, suggestion requests,
 * suggestion displays, suggestion clicks, query submits and browse filter choices. The class keeps
 * the last query and the last displayed suggestion list between calls. A caller must therefore run
 * tagSearchSuggestionRequest and tagSearchSuggestionDisplay before a click or submit for those
 * events to report the matching query and position. startTagSearchSession gets a new id from the
 * session id provider, and commonFreeformTagProperties adds that id to every freeform event that
 * follows. Browse filter events use a separate property set built by createCommonProperties.
 */
package tv.twitch.android.shared.tags.search

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.TagScope
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.analytics.PageViewTracker

private typealias DisplayedTagIndex = Int

class TagSearchTracker @Inject constructor(
    private val tracker: AnalyticsTracker,
    private val pageViewTracker: PageViewTracker,
    private val tagSearchSessionIdProvider: TagSearchSessionIdProvider,
    private val twitchAccountManager: TwitchAccountManager
) {
    /**
     * Holds the last query passed to tagSearchSuggestionRequest. Events sent before any request
     * report the initial value.
     */
    private var latestFreeformTagSearchQuery: String = ""

    /**
     * Holds the list from the latest tagSearchSuggestionDisplay call. tagSearchQuerySubmit looks
     * up a submitted tag's position in this list by display name.
     */
    private var latestDisplayedSearchTerms: List<Tag> = emptyList()

    companion object {
         private object EventType {
             const val SEARCH_INPUT_FOCUS = "search_input_focus"
             const val SEARCH_QUERY_SUBMIT = "search_query_submit"
             const val SEARCH_SUGGESTION_REQUEST = "search_suggestion_request"
             const val SEARCH_SUGGESTION_DISPLAY = "search_suggestion_display"
             const val SEARCH_SUGGESTION_CLICK = "search_suggestion_click"
             const val BROWSE_FILTER = "browse_filter"
         }

        private object PageName {
            const val ADD_TAGS = "add_tags"
        }

        private object Response {
            const val QUERY = "query"
            const val SECTION = "section"
            const val SUGGESTION_TEXT = "suggestion_text"
            const val SUGGESTION_TYPE = "suggestion_type"
            const val FREEFORM_TAG_FILTER = "freeform_tag_filter"
            const val IMPLICIT_ACCEPTANCE = "implicit_acceptance"
            const val EXPLICIT_ACCEPTANCE = "explicit_acceptance"
            const val ITEM_PAGE = "item_page"
            const val DISMISS = "dismiss"
            const val TAG_POSITION = "tag_position"
            const val QUERY_TYPE = "query_type"
            const val USER_ID = "user_id"
        }

        private object SuggestionSections {
            const val TAG = "tag"
            const val TAG_AUTOCOMPLETE = "tag_autocomplete"
        }

        private const val SURFACE = "surface"
        private const val SEARCH_SESSION_ID = "search_session_id"
        private const val LOCATION = "location"
        private const val SUGGESTION_POSITION = "suggestion_position"
        private const val ITEM_POSITION = "item_position"
    }

    /**
     * implicit is set when a typed submit matched a displayed suggestion, and explicit when a
     * suggestion was clicked. isValid holds if either is set, and it decides whether a submit
     * event carries the suggestion fields.
     */
    data class FreeformTagAcceptance(
        val implicit: Boolean,
        val explicit: Boolean
    ) {
        fun isValid(): Boolean {
            return implicit || explicit
        }
    }

    /**
     * Each trackingString is sent as the surface property and is also the fallback location for
     * EDIT_STREAM.
     */
    enum class FreeformTagSurface(val trackingString: String) {
        BROWSE("browse_live"),
        EDIT_STREAM("edit_stream_info"),
    }

    /**
     * Holds the properties shared by every freeform event. Callers build their own keys first and
     * merge these in with putAll, so these values win on any key clash.
     */
    private fun commonFreeformTagProperties(surface: FreeformTagSurface, tagScope: TagScope?): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>(
            SURFACE to surface.trackingString,
            Response.USER_ID to twitchAccountManager.userId,
            SEARCH_SESSION_ID to tagSearchSessionIdProvider.currentSessionId,
            LOCATION to getLocationFromTagScope(tagScope)
        )
    }

    /**
     * Builds the properties for browse filter events. tag_position is added only when rowPosition
     * is non-null, so a null position leaves the key out instead of storing null.
     */
    private fun createCommonProperties(tagScope: TagScope, rowPosition: Int?, tag: Tag, dismiss: Boolean): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>(
            Response.FREEFORM_TAG_FILTER to tag.trackingString,
            Response.ITEM_PAGE to tagScope.itemPageTrackingString,
            Response.SECTION to tagScope.sectionTrackingString,
            Response.DISMISS to dismiss
        ).apply {
            rowPosition?.let {
                put(Response.TAG_POSITION, it)
            }
        }
    }

    /**
     * Sends one suggestion display event for a single tag. The event carries the tag's zero-based
     * index in the displayed list and the last requested query.
     */
    private fun displayHelper(tag: Tag,
                              surface: FreeformTagSurface,
                              tagScope: TagScope?,
                              index: DisplayedTagIndex) {
        tracker.trackEvent(
            EventType.SEARCH_SUGGESTION_DISPLAY,
            mutableMapOf<String, Any?>(
                Response.QUERY to latestFreeformTagSearchQuery,
                Response.SECTION to SuggestionSections.TAG_AUTOCOMPLETE,
                Response.SUGGESTION_TEXT to tag.displayName,
                Response.SUGGESTION_TYPE to SuggestionSections.TAG,
                ITEM_POSITION to index
            ).also {
                it.putAll(commonFreeformTagProperties(surface, tagScope))
            }
        )
    }

    fun trackAddTagsPageView() {
        pageViewTracker.pageView(PageName.ADD_TAGS)
    }

    /**
     * With no scope, this returns the edit stream tracking string. tagSearchQuerySubmit passes no
     * scope, so its location is always edit_stream_info.
     */
    private fun getLocationFromTagScope(tagScope: TagScope?): String {
        return tagScope?.itemPageTrackingString ?: FreeformTagSurface.EDIT_STREAM.trackingString
    }

    private fun tagSearchQuerySubmitHelper(tag: Tag,
                                           surface: FreeformTagSurface,
                                           tagScope: TagScope? = null,
                                           tagPosition: Int? = null,
                                           freeformTagAcceptance: FreeformTagAcceptance) {
        tracker.trackEvent(
            EventType.SEARCH_QUERY_SUBMIT,
            mutableMapOf<String, Any?>(
                Response.QUERY to latestFreeformTagSearchQuery,
                Response.QUERY_TYPE to SuggestionSections.TAG,
                Response.SUGGESTION_TEXT to if (freeformTagAcceptance.isValid()) {
                    tag.displayName
                } else {
                    null
                },
                Response.SUGGESTION_TYPE to if (freeformTagAcceptance.isValid()) {
                    SuggestionSections.TAG
                } else {
                    null
                },
                SUGGESTION_POSITION to if (freeformTagAcceptance.isValid()) { tagPosition } else { null },
                Response.IMPLICIT_ACCEPTANCE to freeformTagAcceptance.implicit,
                Response.EXPLICIT_ACCEPTANCE to freeformTagAcceptance.explicit
            ).also {
                it.putAll(commonFreeformTagProperties(surface, tagScope))
            }
        )
    }

    /**
     * The new id is generated before the focus event, so that event and every later freeform event
     * in the session carry the same id.
     */
    fun startTagSearchSession(surface: FreeformTagSurface, tagScope: TagScope? = null) {
        tagSearchSessionIdProvider.generateNewSessionId()
        tracker.trackEvent(
            EventType.SEARCH_INPUT_FOCUS,
            commonFreeformTagProperties(surface, tagScope)
        )
    }

    fun tagSearchQuerySubmit(tag: Tag, surface: FreeformTagSurface) {
        // Matches by display name against the last displayed list. For example, if the list was
        // [a, b, c] and b is submitted, position is 1 and acceptance is implicit. With no match,
        // position is -1, acceptance is invalid and the position is sent as null.
        val position = latestDisplayedSearchTerms.indexOfFirst { displayedTag ->
            displayedTag.displayName == tag.displayName
        }

        tagSearchQuerySubmitHelper(
            tag = tag,
            surface = surface,
            tagPosition = position,
            freeformTagAcceptance = FreeformTagAcceptance(position != -1, false)
        )
    }

    fun tagSearchSuggestionClick(tag: Tag,
                                 surface: FreeformTagSurface,
                                 tagScope: TagScope? = null,
                                 position: Int) {
        // The tag is recorded on the session id provider before either event is sent.
        tagSearchSessionIdProvider.lastAutoCompletedTag = tag

        tracker.trackEvent(
            EventType.SEARCH_SUGGESTION_CLICK,
            mutableMapOf<String, Any?>(
                Response.QUERY to latestFreeformTagSearchQuery,
                Response.SECTION to SuggestionSections.TAG_AUTOCOMPLETE,
                Response.SUGGESTION_TEXT to tag.displayName,
                Response.SUGGESTION_TYPE to SuggestionSections.TAG,
                ITEM_POSITION to position
            ).also {
                it.putAll(commonFreeformTagProperties(surface, tagScope))
            }
        )

        // A click also counts as a submit with explicit acceptance, so one click sends two events.
        // Unlike tagSearchQuerySubmit, this passes the caller's tagScope, so the location can
        // differ from edit_stream_info.
        tagSearchQuerySubmitHelper(
            tag = tag,
            surface = surface,
            tagScope = tagScope,
            tagPosition = position,
            freeformTagAcceptance = FreeformTagAcceptance(false, true)
        )
    }

    fun tagSearchSuggestionDisplay(displayedTags: List<Tag>,
                                   surface: FreeformTagSurface,
                                   tagScope: TagScope? = null) {
        // The list is saved before any events are sent so a later submit can find positions. An
        // empty list sends nothing but still replaces the earlier list, so no later submit can
        // match.
        latestDisplayedSearchTerms = displayedTags
        displayedTags.forEachIndexed { index, tag ->
            displayHelper(
                tag = tag,
                surface = surface,
                tagScope = tagScope,
                index = index
            )
        }
    }

    fun tagSearchSuggestionRequest(surface: FreeformTagSurface, tagScope: TagScope? = null, query: String) {
        // The query is stored so the display, click and submit events that follow report the query
        // that produced them.
        latestFreeformTagSearchQuery = query

        tracker.trackEvent(
            EventType.SEARCH_SUGGESTION_REQUEST,
            mutableMapOf<String, Any?>(
                Response.QUERY to query,
                Response.SECTION to SuggestionSections.TAG_AUTOCOMPLETE
            ).also {
                it.putAll(commonFreeformTagProperties(surface, tagScope))
            }
        )
    }

    /**
     * Reports a browse tag filter change. A null position omits tag_position, and dismiss is sent
     * as given.
     */
    fun tagSelected(tagScope: TagScope,
                    position: Int? = null,
                    tag: Tag,
                    dismiss: Boolean) {
        tracker.trackEvent(
            EventType.BROWSE_FILTER,
            createCommonProperties(
                tagScope = tagScope,
                rowPosition = position,
                tag = tag,
                dismiss = dismiss
            ).apply {
                put(Response.DISMISS, dismiss)
            }
        )
    }
}

/*
 * Holds the recent-search suggestions for the browse search screen and turns view events into
 * tracking calls and navigation actions. The list is the first three stored recent searches,
 * seeded at construction and replaced whenever the manager's observer emits. pushEvent dispatches
 * each event: impressions create and cache tracking info per query, and a click navigates only
 * when that cache already holds the query. One session id and one request id are generated per
 * instance and reused by every click and impression it tracks.
 */
package tv.twitch.android.feature.explore.search

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.feature.explore.browse.BrowseContentType
import tv.twitch.android.feature.explore.browse.toBrowseContentType
import tv.twitch.android.models.Explore
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.search.SuggestionTrackingInfo
import tv.twitch.android.shared.preferences.RecentSearchManager
import tv.twitch.android.shared.search.SearchTracker
import tv.twitch.android.shared.search.SuggestionTrackingInfoFactory
import tv.twitch.android.util.plusAssign

class ExploreRecentSearchesViewModel @Inject constructor(
    private val recentSearchManager: RecentSearchManager,
    searchTrackerFactory: SearchTracker.Factory,
    private val suggestionTrackingInfoFactory: SuggestionTrackingInfoFactory
) : BaseViewModel<ExploreRecentSearchesViewModel.ViewEvent, ExploreRecentSearchesViewModel.ViewAction>() {

    /**
     * Events sent from the view; each is handled by pushEvent.
     */
    sealed class ViewEvent {
        /**
         * Only stored into viewedItemPositions; impressions are tracked separately through
         * TrackImpressionEvents.
         */
        data class RecentSearchesDisplayed(val viewedItemPositions: Set<Int>) : ViewEvent()
        data class RecentSearchClicked(
            val contentType: String,
            val query: String,
            val position: Int
        ) : ViewEvent()

        data class SearchHistoryRemoved(
            val contentType: String,
            val query: String,
            val position: Int
        ) : ViewEvent()

        data class TrackImpressionEvents(
            val contentType: String,
            val viewedItemPositions: Set<Int>
        ) : ViewEvent()
    }

    /**
     * Actions pushed back to the view; navigation is the only one.
     */
    sealed class ViewAction {
        data class NavigateToSearch(
            val searchSessionId: String,
            val query: String,
            val position: Int,
            val trackingInfo: SuggestionTrackingInfo,
            val navTag: NavTag
        ) : ViewAction()
    }

    private val searchTracker = searchTrackerFactory.create("browse")

    // Map from a suggestion query to its tracking info.
    private val recentSearchesTrackingInfoMap: MutableMap<String, SuggestionTrackingInfo> = ConcurrentHashMap()
    /**
     * Capped at three entries, each using the query string as both id and text, so ids and queries
     * are interchangeable as cache keys.
     */
    private val _recentSearches = MutableStateFlow(
        recentSearchManager.getRecentSearches().take(3)
            .map {
                SearchRecommendationViewTypes.TextRecommendation(
                    id = it,
                    text = it
                )
            }
    )

    private val _viewedItemPositions = MutableStateFlow<Set<Int>>(emptySet())

    @Suppress("MemberVisibilityCanBePrivate")
    val recentSearches: StateFlow<List<SearchRecommendationViewTypes>> = _recentSearches.asStateFlow()

    val viewedItemPositions = _viewedItemPositions.asStateFlow()
    /**
     * Fixed for the lifetime of this instance, so all tracked clicks and impressions share one
     * session.
     */
    private val searchSessionId = UUID.randomUUID().toString()
    /**
     * Shared by every tracking info created from a recent search in this instance.
     */
    private val recentSearchRequestId = UUID.randomUUID().toString()

    init {
        // Each emission replaces the whole list with its first three entries, using the same
        // mapping as the initial seed.
        compositeDisposable += recentSearchManager.recentSearchesObserver.subscribe {
            _recentSearches.value = it.take(3).map { str ->
                SearchRecommendationViewTypes.TextRecommendation(
                    id = str,
                    text = str
                )
            }
        }
    }

    private fun navigateToSearch(
        contentType: String,
        query: String,
        position: Int
    ) {
        // A query with no cached tracking info, meaning no impression was tracked for it yet,
        // produces neither a click event nor a navigation action.
        recentSearchesTrackingInfoMap[query]?.let { trackingInfo ->
            searchTracker.trackSearchSuggestionClick(
                trackingInfo.suggestionRequestId,
                trackingInfo.suggestionTrackingId,
                position,
                trackingInfo.suggestionResponseId,
                trackingInfo.suggestionModelId,
                trackingInfo.suggestedText,
                trackingInfo.suggestionType,
                trackingInfo.suggestionId,
                trackingInfo.query,
                null,
                null,
                searchSessionId,
                contentType
            )
            pushAction(
                ViewAction.NavigateToSearch(
                    searchSessionId = searchSessionId,
                    query = query,
                    position = position,
                    trackingInfo = trackingInfo,
                    navTag = when (contentType.toBrowseContentType()) {
                        BrowseContentType.Streams -> Explore.LiveChannels
                        BrowseContentType.Categories -> Explore.Categories
                    }
                )
            )
        }
    }

    private fun onRecentSearchesDisplayed(viewedItemPositions: Set<Int>) {
        _viewedItemPositions.value = viewedItemPositions
    }

    private fun removeRecentSearch(
        contentType: String,
        query: String,
        position: Int
    ) {
        // The visible list is not edited here; it only changes when recentSearchesObserver emits,
        // and any cached tracking info for the query stays in the map.
        recentSearchManager.deleteRecentSearch(query)
        searchTracker.trackSearchSuggestionDelete(
            subscreen = contentType,
            query = query,
            index = position
        )
    }

    private fun trackImpressionEvents(
        contentType: String,
        viewedItemPositions: Set<Int>
    ) {
        // Positions outside the current list are skipped by getOrNull; with three items, positions
        // {0, 5} track only position 0.
        viewedItemPositions.forEach { position ->
            _recentSearches.value.getOrNull(position)?.let { recentSearch ->
                val trackingInfo = recentSearchesTrackingInfoMap.getOrPut(recentSearch.id) {
                    suggestionTrackingInfoFactory.createFromRecentSearch(recentSearch.text, recentSearchRequestId)
                }
                searchTracker.trackSearchSuggestionImpression(
                    suggestionTrackingInfo = trackingInfo,
                    itemPosition = position,
                    currentSearchSessionId = searchSessionId,
                    subScreen = contentType
                )
            }
        }
    }

    /**
     * Routes each event to its private handler; the when is exhaustive over the sealed ViewEvent.
     */
    override fun pushEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.RecentSearchesDisplayed -> onRecentSearchesDisplayed(event.viewedItemPositions)
            is ViewEvent.RecentSearchClicked -> navigateToSearch(
                contentType = event.contentType,
                query = event.query,
                position = event.position
            )
            is ViewEvent.SearchHistoryRemoved -> removeRecentSearch(
                contentType = event.contentType,
                query = event.query,
                position = event.position
            )
            is ViewEvent.TrackImpressionEvents -> trackImpressionEvents(
                contentType = event.contentType,
                viewedItemPositions = event.viewedItemPositions
            )
        }
    }

    companion object
}

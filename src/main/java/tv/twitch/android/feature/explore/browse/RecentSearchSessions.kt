/*
 * Ends the page session and then the search session when the app bar leaves search mode. App-bar
 * states are gated on a page session id and deduplicated. Each state is mapped to a flow that
 * emits the state or null. Each non-null result ends the active search session and reports it
 * against the view for the selected browse tab.
 */
package tv.twitch.android.feature.explore.browse

import android.view.View
import androidx.fragment.app.Fragment
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest

@OptIn(ExperimentalCoroutinesApi::class)
private suspend fun ExploreBrowseFragment.collectRecentSearchSessions() {
    // Emits again when either the page session id or the app-bar state changes, and flatMapLatest
    // cancels the previous per-state flow once a new distinct state arrives.
    combine(
        flow = pageSessionViewModel.activePageSessionId.filterNotNull(),
        flow2 = exploreBrowseViewModel.appBarState,
        transform = ::recentSessionCombineTransform
    )
        .filterNotNull()
        .distinctUntilChanged()
        .flatMapLatest(::recentSessionFlatMapTransform)
        .collect { appBarState -> recentSessionCollector(appBarState)?.collect() }
}

/**
 * Drops the session id, which only holds emission back until one exists.
 */
private fun recentSessionCombineTransform(
    @Suppress("UNUSED_PARAMETER") sessionId: String,
    appBarState: ExploreBrowseAppBarState
): ExploreBrowseAppBarState {
    return appBarState
}

@OptIn(ExperimentalCoroutinesApi::class)
private fun ExploreBrowseFragment.recentSessionFlatMapTransform(
    appBarState: ExploreBrowseAppBarState
): Flow<ExploreBrowseAppBarState?> {
    // Every distinct app-bar state ends the current page session before its flow is chosen.
    pageSessionViewModel.endPageSession()
    return when (appBarState) {
        is ExploreBrowseAppBarState.HideSearchAppBar -> {
            // With a search id, the state passes through only while the search results toolbar
            // state is null; otherwise null is emitted.
            appBarState.searchId?.let { searchId ->
                viewModelOf(SearchResultsViewModel::class.java)
                    .getToolBarState()
                    .distinctUntilChanged()
                    .mapLatest { toolBarState ->
                        appBarState.takeIf { toolBarState == null }
                    }
            } ?: flow { 
                emit(appBarState)
            }
        }
        is ExploreBrowseAppBarState.HideSearchBar -> flow {
            // Passes the state only if its tab is still the selected explore tab.
            emit(appBarState.takeIf { appBarState.selectedTab == exploreBrowseViewModel.selectedTab })
        }
        else -> flow { 
            // Other states emit null, so nothing more happens.
            emit(null)
        }
    }
}

@OptIn(ExperimentalCoroutinesApi::class)
private fun ExploreBrowseFragment.recentSessionCollector(
    appBarState: ExploreBrowseAppBarState?
): Flow<SessionEndedState>? {
    // A null state gives no flow. Otherwise the active search session is ended and its result is
    // handled.
    return appBarState?.let {
        searchBarViewModel.endActiveSession().mapLatest { endedState ->
            when (endedState) {
                is SessionEndedState.SearchSessionEnded -> {
                    exploreBrowseViewModel.selectedBrowseTabType
                        .collectLatest { tabType ->
                            val anchorView: View? = when (tabType) {
                                BrowseContentType.Categories -> categoriesView
                                BrowseContentType.Channels -> channelsView
                                BrowseContentType.Streams -> streamsView
                            }.takeIf { 
                                // The anchor view is kept only for HideSearchAppBar and is null
                                // for HideSearchBar.
                                appBarState is ExploreBrowseAppBarState.HideSearchAppBar 
                            }
                            (this as Fragment).handleSearchSessionEnded(
                                anchorView = anchorView,
                                selectedExploreTab = exploreBrowseViewModel.selectedTab
                            )
                        }
                }
                is SessionEndedState.Error -> {
                    // Throws IllegalStateException, which ends the whole collection.
                    error(endedState.error)
                }
            }
        }
    }
}

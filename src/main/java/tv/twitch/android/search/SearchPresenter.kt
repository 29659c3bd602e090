/*
 * Runs the search screen by linking three child presenters (text input, suggestions and sectioned
 * results) to one view that shows either suggestions or results. Text changes from the input
 * presenter push a suggestions state that carries the typed query. Confirming a query saves it as
 * a recent search, starts a sectioned search and pushes the results state. Confirming a category,
 * channel or direct-to-channel suggestion saves it and routes to another screen instead. Each
 * pushed state is rendered on the view. When a recent search is injected, the screen opens
 * straight on its results.
 */
package tv.twitch.android.search

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.models.PartialStreamModel
import tv.twitch.android.models.Search
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.search.QueryType
import tv.twitch.android.models.search.RecentSearch
import tv.twitch.android.routing.routers.CategoryRouter
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.search.input.SearchInputEvent
import tv.twitch.android.search.input.SearchInputPresenter
import tv.twitch.android.search.sectioned.SectionedSearchPagerPresenter
import tv.twitch.android.search.suggestion.SearchSuggestionPresenter
import tv.twitch.android.search.suggestion.SearchSuggestionState
import tv.twitch.android.shared.preferences.RecentSearchManager
import tv.twitch.android.shared.search.SearchLatencyTracker
import tv.twitch.android.shared.search.SearchSessionIdProvider
import tv.twitch.android.shared.search.SearchTracker
import tv.twitch.android.shared.search.pub.model.SearchSuggestionContentModel
import tv.twitch.android.shared.search.pub.model.SourceSearchQuerySubmitBundle

class SearchPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val recentSearch: RecentSearch?,
    private val searchSuggestionPresenter: SearchSuggestionPresenter,
    private val sectionedSearchSuggestionPresenter: SectionedSearchPagerPresenter,
    private val searchInputPresenter: SearchInputPresenter,
    private val categoryRouter: CategoryRouter,
    private val theatreRouter: TheatreRouter,
    private val searchLatencyTracker: SearchLatencyTracker,
    private val searchTracker: SearchTracker,
    private val recentSearchManager: RecentSearchManager,
    private val profileRouter: ProfileRouter,
    private val searchSessionIdProvider: SearchSessionIdProvider
) : RxPresenter<SearchPresenterState, SearchViewDelegate>() {

    private var viewDelegate: SearchViewDelegate? = null

    init {
        // The children are registered so they receive the same lifecycle events as this presenter.
        registerSubPresentersForLifecycleEvents(
            searchSuggestionPresenter,
            sectionedSearchSuggestionPresenter,
            searchInputPresenter
        )

        directSubscribe(
            searchInputPresenter.observeInputEvents(),
            onNext = ::onSearchInputStateChanged
        )

        directSubscribe(
                searchSuggestionPresenter.stateObserver(),
        onNext = ::onSuggestionStateChanged
        )

        // The page view is tracked once each time the screen becomes both active and on
        // suggestions. combineLatest emits on either change and distinctUntilChanged drops
        // repeats. So typing "a" then "ab" pushes two suggestion states that both map to true and
        // track once. Going to results and back emits false then true and tracks again.
        directSubscribe(
            Flowable.combineLatest(
                onActiveObserver(),
                stateObserver(),
                BiFunction { active: Boolean, state: SearchPresenterState ->
                    active && state is SearchPresenterState.SearchSuggestionsShowing
                }
            ).distinctUntilChanged(),
            onNext = {
                if (it) {
                    searchTracker.trackSearchPageView()
                }
            }
        )

        // Before rendering a suggestions state, the suggestion presenter is told to display
        // suggestions for that state's query, which is null for the initial state.
        directSubscribe(viewAndStateObserver(), onNext = { (viewDelegate, state) ->
            if (state is SearchPresenterState.SearchSuggestionsShowing) {
                searchSuggestionPresenter.displaySearchSuggestions(state.query)
            }
            viewDelegate.render(state)
        })
        // This runs after the subscriptions above, so the first pushed state already reaches the
        // renderer and the page-view tracker.
        maybeShowSearchResults()
    }

    private fun maybeShowSearchResults() {
        // A recent search supplies its own session id, so the results it opens are tracked under
        // that session rather than a newly generated one.
        if (recentSearch != null) {
            searchSessionIdProvider.setFromExternalSearchEntrypoint(recentSearch.searchSessionId)
            onSearchHistoryItemSelected(SearchSuggestionContentModel.SuggestedQuery(recentSearch.query, recentSearch.trackingInfo), recentSearch.position)
            // onSearchHistoryItemSelected only pushes this state for a non-blank query, so this
            // push keeps the screen on results even when the stored query is blank.
            pushState(SearchPresenterState.SearchSectionsShowing)
        } else {
            pushState(SearchPresenterState.SearchSuggestionsShowing(null))
        }
    }

    /**
     * The input is filled with the suggested text, then it is submitted. The bundle carries the
     * suggestion's tracking info, list position, its eligibleForExplicitAcceptance flag, false,
     * and the tracking info's query type.
     */
    private fun onSearchHistoryItemSelected(query: SearchSuggestionContentModel.SuggestedQuery, position: Int) {
        val trackingInfo = query.suggestionTrackingInfo
        searchInputPresenter.confirmSuggestedQuery(query.query)
        onSearchSuggestionConfirmed(query.query,
                SourceSearchQuerySubmitBundle(trackingInfo, position, trackingInfo.eligibleForExplicitAcceptance,
                        false, trackingInfo.queryType))
    }

    internal fun onSearchInputStateChanged(event: SearchInputEvent) {
        if (event is SearchInputEvent.SearchInputChanged) {
            // Every text change restarts the suggestions latency timer.
            searchLatencyTracker.startSearchSuggestionsLatencyTimer()
            // Clearing the field, whether null or only whitespace, starts a new search session id,
            // so the next query counts as a new session.
            if (event.query.isNullOrBlank()) {
                searchSessionIdProvider.generateNewSearchSessionId()
            }
            // Every text change, including clearing, returns the screen to suggestions with the
            // current text.
            pushState(SearchPresenterState.SearchSuggestionsShowing(event.query))
        } else if (event is SearchInputEvent.SearchConfirmed) {
            // The suggestion presenter decides whether the typed query implicitly accepts a shown
            // suggestion. That result goes into the bundle, and whether it is non-null sets the
            // fourth flag.
            val implicitAcceptanceOfPopularSearch = searchSuggestionPresenter.hasImplicitAcceptance(event.query)
            val model = SourceSearchQuerySubmitBundle(null, implicitAcceptanceOfPopularSearch, false,
                    implicitAcceptanceOfPopularSearch != null, QueryType.UserTyped)
            onSearchSuggestionConfirmed(event.query, model)
        }
    }

    /**
     * A null or blank query does nothing at all: there is no recent entry, no search and no state
     * change. For example, confirming "  " leaves the screen on suggestions.
     */
    private fun onSearchSuggestionConfirmed(query: CharSequence?, bundle: SourceSearchQuerySubmitBundle) {
        if (query.isNullOrBlank() == false) {
            recentSearchManager.addRecentSearch(query.toString())
            sectionedSearchSuggestionPresenter.search(query.toString(), bundle)
            pushState(SearchPresenterState.SearchSectionsShowing)
        }
    }

    /**
     * Only SuggestionConfirm is acted on. A SuggestedQuery runs a search in place. Category,
     * Channel and DirectToChannel each record a recent search, mark the input as confirmed and
     * navigate away. The extras hold the current session id under the
     * "parcelablevideoPlayArgsBundle" key.
     */
    internal fun onSuggestionStateChanged(state: SearchSuggestionState) {
        if (state is SearchSuggestionState.SuggestionConfirm) {
            val suggestion = state.suggestion
            if (suggestion is SearchSuggestionContentModel.SuggestedQuery) {
                onSearchHistoryItemSelected(suggestion, state.position)
            } else if (suggestion is SearchSuggestionContentModel.Category) {
                val model = suggestion
                // A category or channel is only saved to recent searches when its tracking info
                // has suggested text. A direct-to-channel suggestion always saves its channel
                // name.
                suggestion.suggestionTrackingInfo.suggestedText?.let { recentSearchManager.addRecentSearch(it) }
                searchInputPresenter.confirmSuggestedContent()
                categoryRouter.showCategory(activity,
                        model.game,
                        Search.SearchSuggestionGame,
                        Bundle().apply {
                            putParcelable("parcelablevideoPlayArgsBundle",
                                    VideoPlayArgBundle(searchSessionId = searchSessionIdProvider.currentSearchSessionId))
                        })
            } else if (suggestion is SearchSuggestionContentModel.Channel) {
                val model = suggestion
                suggestion.suggestionTrackingInfo.suggestedText?.let { recentSearchManager.addRecentSearch(it) }
                searchInputPresenter.confirmSuggestedContent()
                theatreRouter.show(activity,
                        PartialStreamModel.fromChannelId(model.channel.id),
                        Bundle().apply {
                            putParcelable("parcelablevideoPlayArgsBundle",
                                    VideoPlayArgBundle(searchSessionId = searchSessionIdProvider.currentSearchSessionId))
                        },
                        null,
                        Search.SearchSuggestionChannel)
            } else if (suggestion is SearchSuggestionContentModel.DirectToChannel) {
                val model = suggestion
                recentSearchManager.addRecentSearch(suggestion.channelName)
                searchInputPresenter.confirmSuggestedContent()
                profileRouter.showProfile(activity, model.channelName,
                        navTag = Search.SearchSuggestionChannel,
                        extras = Bundle().apply {
                            putParcelable("parcelablevideoPlayArgsBundle",
                                    VideoPlayArgBundle(searchSessionId = searchSessionIdProvider.currentSearchSessionId))
                        })
            }
        } else if (state == SearchSuggestionState.SuggestionsLoaded) {
            // Nothing to do once suggestions are loaded
        } else if (state == SearchSuggestionState.UserInputLoaded) {
            // We don't care about user input loaded
        }
    }

    /**
     * Page-load latency is ended each time the presenter becomes active.
     */
    override fun onActive() {
        super.onActive()
        searchLatencyTracker.endPageLoadLatency()
    }

    /**
     * Each child presenter is attached to the matching child view delegate exposed by the search
     * view. The search view builds those delegates in its init block.
     */
    override fun attach(viewDelegate: SearchViewDelegate) {
        super.attach(viewDelegate)
        searchSuggestionPresenter.attach(viewDelegate.searchSuggestionViewDelegate)
        sectionedSearchSuggestionPresenter.attach(viewDelegate.sectionedSearchPagerViewDelegate)
        searchInputPresenter.attach(viewDelegate.searchInputViewDelegate)
        this.viewDelegate = viewDelegate
    }
}

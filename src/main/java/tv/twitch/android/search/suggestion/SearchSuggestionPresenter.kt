/*
 * Presents search suggestions in a list. Each call to displaySearchSuggestions clears the previous
 * results. A blank query loads recent searches and any other query loads server suggestions, which
 * are bound into the adapter, and the presenter then pushes SuggestionsLoaded so the view renders
 * and scrolls to the top. Click events from the adapter binder's dispatchers are sent to analytics
 * and turned into SuggestionConfirm states, while deleting a past query removes its row and its
 * history entry. An impression listener reports each viewed suggestion once per result set, and
 * attach wires the same tracker, grid id and adapter into the view delegate.
 */
package tv.twitch.android.search.suggestion

import io.reactivex.disposables.Disposable
import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.resources.R
import tv.twitch.android.models.search.SuggestionTrackingInfo
import tv.twitch.android.search.suggestion.fetcher.RecentSearchFetcher
import tv.twitch.android.search.suggestion.fetcher.SearchSuggestionFetcher
import tv.twitch.android.search.ui.suggestion.DirectToChannelEvent
import tv.twitch.android.search.ui.suggestion.SuggestedCategoryEvent
import tv.twitch.android.search.ui.suggestion.SuggestedChannelEvent
import tv.twitch.android.search.ui.suggestion.SuggestedPastQueryEvent
import tv.twitch.android.search.ui.suggestion.SuggestedSearchEvent
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.search.SearchLatencyTracker
import tv.twitch.android.shared.search.SearchSessionIdProvider
import tv.twitch.android.shared.search.SearchTracker
import tv.twitch.android.shared.search.pub.SuggestionTrackingProvider
import tv.twitch.android.shared.search.pub.model.SuggestableContent
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

/**
 * Every dependency is injected. The adapter binder owns both the rendered rows and the click-event
 * dispatchers this presenter listens to.
 */
class SearchSuggestionPresenter @Inject constructor(
    private val recentSearchFetcher: RecentSearchFetcher,
    private val searchSuggestionFetcher: SearchSuggestionFetcher,
    private val adapterBinder: SearchSuggestionAdapterBinder,
    private val impressionTracker: ImpressionTracker,
    private val searchLatencyTracker: SearchLatencyTracker,
    private val searchTracker: SearchTracker,
    private val searchSessionIdProvider: SearchSessionIdProvider,
    private val availabilityTracker: AvailabilityTracker
) : RxPresenter<SearchSuggestionState, ContentListViewDelegate>() {

    /**
     * This is kept as a field rather than passed inline, so that displaySearchSuggestions can
     * reset its tracked-id set whenever a new result set starts.
     */
    private val impressionTrackerListener = object : ImpressionTracker.Listener {
        // Tracking ids already reported, so each suggestion is tracked once per result set
        val alreadyTrackedImpressions: MutableSet<String> = mutableSetOf()

        // Viewed items whose adapter item is not a SuggestionTrackingProvider, or whose tracking
        // info is null, are skipped. Rows such as headers therefore produce no impression.
        override fun onScrollFinished(viewedItems: Set<ImpressionTracker.Item>) {
            viewedItems.forEach { viewedItem ->
                (viewedItem.recyclerAdapterItem as? SuggestionTrackingProvider)?.suggestionTrackingInfo?.let { suggestionTrackingInfo ->
                    val id = suggestionTrackingInfo.suggestionTrackingId

                    // Deduplication is by tracking id, not position. If one scroll reports ids a
                    // and b and the next reports a and c, only c is sent the second time.
                    if (!alreadyTrackedImpressions.contains(id)) {
                        alreadyTrackedImpressions.add(id)
                        // The session id is read at the moment of the impression, so it reflects
                        // the session current when scrolling stopped.
                        searchTracker.trackSearchSuggestionImpression(
                            suggestionTrackingInfo,
                            viewedItem.position,
                            searchSessionIdProvider.currentSearchSessionId
                        )
                    }
                }
            }
        }
     }

    // Subscription of the current suggestion request
    private var suggestionDisposable: Disposable? by AutoDisposeProperty()

    /**
     * These subscriptions are made at construction time. This one reacts only to
     * SuggestionsLoaded, and other states cause no rendering here.
     */
    init {
        directSubscribe(
            viewAndStateObserver()
        ) { (view, state) ->
            if (state is SearchSuggestionState.SuggestionsLoaded) {
                view.render(ListViewState.Loaded)
                view.scrollToTop()
            }
        }
        directSubscribe(
            adapterBinder.suggestedCategoryEventDispatcher.eventObserver(),
            onNext = this::onSuggestedCategoryEvent
        )
        directSubscribe(
            adapterBinder.suggestedChannelEventDispatcher.eventObserver(),
            onNext = this::onSuggestedChannelEvent
        )
        directSubscribe(
            adapterBinder.suggestedPastQueryEventDispatcher.eventObserver(),
            onNext = this::onSuggestedPastQueryEvent
        )
        directSubscribe(
            adapterBinder.suggestedSearchEventDispatcher.eventObserver(),
            onNext = this::onSuggestedSearchEvent
        )
        directSubscribe(
            adapterBinder.directToChannelEventDispatcher.eventObserver(),
            onNext = this::onDirectToChannelEvent
        )
        // The listener only receives scroll results once attach has added this tracker to the view
        // delegate.
        impressionTracker.setListener(impressionTrackerListener)
    }

    /**
     * A direct-to-channel click is tracked with both the category id and the channel id left null,
     * then confirmed as a typed suggestion.
     */
    private fun onDirectToChannelEvent(directToChannelEvent: DirectToChannelEvent) {
        when (directToChannelEvent) {
            is DirectToChannelEvent.OnDirectToChannelClicked -> {
                trackSuggestionClick(
                    directToChannelEvent.model.suggestionTrackingInfo,
                    directToChannelEvent.position,
                    null,
                    null
                )
                pushState(
                    SearchSuggestionState.SuggestionConfirm(
                        directToChannelEvent.model,
                        directToChannelEvent.position,
                        SuggestionType.UserTyped
                    )
                )
            }
        }
    }

    /**
     * A category click passes the model id as the category id, with the channel id null.
     */
    private fun onSuggestedCategoryEvent(suggestedCategoryEvent: SuggestedCategoryEvent) {
        when (suggestedCategoryEvent) {
            is SuggestedCategoryEvent.OnSuggestedCategoryClicked -> {
                trackSuggestionClick(
                    suggestedCategoryEvent.model.suggestionTrackingInfo,
                    suggestedCategoryEvent.position,
                    suggestedCategoryEvent.model.id,
                    null
                )
                pushState(
                    SearchSuggestionState.SuggestionConfirm(
                        suggestedCategoryEvent.model,
                        suggestedCategoryEvent.position,
                        SuggestionType.UserTyped
                    )
                )
            }
        }
    }

    /**
     * A channel click passes the model id in the channel-id slot instead of the category slot.
     */
    private fun onSuggestedChannelEvent(suggestedChannelEvent: SuggestedChannelEvent) {
        when (suggestedChannelEvent) {
            is SuggestedChannelEvent.OnSuggestedChannelClicked -> {
                trackSuggestionClick(
                    suggestedChannelEvent.model.suggestionTrackingInfo,
                    suggestedChannelEvent.position,
                    null,
                    suggestedChannelEvent.model.id
                )
                pushState(
                    SearchSuggestionState.SuggestionConfirm(
                        suggestedChannelEvent.model,
                        suggestedChannelEvent.position,
                        SuggestionType.UserTyped
                    )
                )
            }
        }
    }

    /**
     * Past-query clicks are the only ones confirmed with the History type. A delete click sends no
     * tracking and pushes no state.
     */
    private fun onSuggestedPastQueryEvent(suggestedPastQueryEvent: SuggestedPastQueryEvent) {
        when (suggestedPastQueryEvent) {
            is SuggestedPastQueryEvent.OnPastQueryClicked -> {
                trackSuggestionClick(
                    suggestedPastQueryEvent.model.suggestionTrackingInfo,
                    suggestedPastQueryEvent.position,
                    null,
                    null
                )
                pushState(
                    SearchSuggestionState.SuggestionConfirm(
                        suggestedPastQueryEvent.model,
                        suggestedPastQueryEvent.position,
                        SuggestionType.History
                    )
                )
            }
            is SuggestedPastQueryEvent.OnPastQueryDeleteClicked -> {
                // The row is removed by its adapter position, while the stored history entry is
                // removed by its query text.
                adapterBinder.removeHistoryAtPosition(suggestedPastQueryEvent.position)
                recentSearchFetcher.deletePastQueryFromHistory(suggestedPastQueryEvent.model.query)
            }
        }
    }

    /**
     * A suggested-search click carries no category or channel id and is confirmed as typed.
     */
    private fun onSuggestedSearchEvent(suggestedSearchEvent: SuggestedSearchEvent) {
        when (suggestedSearchEvent) {
            is SuggestedSearchEvent.OnSuggestedSearchClicked -> {
                trackSuggestionClick(
                    suggestedSearchEvent.model.suggestionTrackingInfo,
                    suggestedSearchEvent.position,
                    null,
                    null
                )

                pushState(
                    SearchSuggestionState.SuggestionConfirm(
                        suggestedSearchEvent.model,
                        suggestedSearchEvent.position,
                        SuggestionType.UserTyped
                    )
                )
            }
        }
    }

    /**
     * Flattens the tracking info into the tracker's argument list. It adds the clicked position,
     * the optional category or channel id, and the current search session id.
     */
    private fun trackSuggestionClick(
        info: SuggestionTrackingInfo,
        position: Int,
        categoryId: String?,
        channelId: String?
    ) {
        searchTracker.trackSearchSuggestionClick(
            info.suggestionRequestId,
            info.suggestionTrackingId,
            position,
            info.suggestionResponseId,
            info.suggestionModelId,
            info.suggestedText,
            info.suggestionType,
            info.suggestionId,
            info.query,
            categoryId,
            channelId,
            searchSessionIdProvider.currentSearchSessionId
        )
    }

    /**
     * For the query "abc", the server fetch runs and availability is recorded as Available or
     * Unavailable. When the result arrives the latency timer is ended. For null, "" or "  ",
     * recent searches are fetched instead, no availability is recorded, and the timer is
     * cancelled.
     */
    fun displaySearchSuggestions(query: CharSequence?) {
        // Clearing the set lets a new result set report impressions again, even when it reuses
        // tracking ids seen before.
        impressionTrackerListener.alreadyTrackedImpressions.clear()
        adapterBinder.clear()

        // A fresh request id is made on every call. The same id goes to the fetcher and to the
        // typed-query rows, so both belong to one request.
        val suggestionRequestId = UUID.randomUUID().toString()
        val suggestionObservable = if (query.isNullOrBlank()) {
            recentSearchFetcher.getSearchResults(suggestionRequestId)
        } else {
            searchSuggestionFetcher.getSearchResults(query, suggestionRequestId)
                .doOnSuccess {
                    // Availability is tracked only for the server path, and the error message
                    // passed on failure may be null.
                    availabilityTracker.trackAvailability(
                        AvailabilityComponent.SearchSuggestions,
                        Availability.Available
                    )
                }
                .doOnError {
                    availabilityTracker.trackAvailability(
                        AvailabilityComponent.SearchSuggestions,
                        Availability.Unavailable(it.message)
                    )
                }
        }

        // Empty content is not bound, but SuggestionsLoaded is still pushed so the view leaves its
        // loading state. Assigning through AutoDisposeProperty disposes the previous request, so a
        // slower older query cannot bind over newer suggestions.
        suggestionDisposable = suggestionObservable.async().safeSubscribe { content: SuggestableContent ->
            if (!content.isEmpty()) {
                adapterBinder.bind(content, query)
            }

            // The blank-query check is repeated inside the callback using the captured query, so
            // the timer outcome matches the fetch path that was taken.
            if (query.isNullOrBlank()) {
                searchLatencyTracker.cancelSearchSuggestionsLatencyTimer()
            } else {
                searchLatencyTracker.endSearchSuggestionsLatencyTimer()
            }
            pushState(SearchSuggestionState.SuggestionsLoaded)
        }
        // The typed-query rows are added right after subscribing, without waiting for the fetch.
        // UserInputLoaded is pushed here, and SuggestionsLoaded is pushed from the subscription
        // callback instead.
        displayCurrentQueryAsItems(query, suggestionRequestId)
        pushState(SearchSuggestionState.UserInputLoaded)
    }

    /**
     * Blank or null queries add no rows. The text is converted to a String because the binder
     * takes one.
     */
    private fun displayCurrentQueryAsItems(query: CharSequence?, requestId: String) {
        if (!query.isNullOrBlank()) {
            adapterBinder.displayCurrentQueryAsItems(query.toString(), requestId)
        }
    }

    /**
     * The result comes entirely from the adapter binder, and a null return means it reported no
     * value.
     */
    fun hasImplicitAcceptance(query: CharSequence?): Int? {
        return adapterBinder.hasImplicitAcceptance(query.toString())
    }

    /**
     * The base attach runs first. Then the grid id is set and the item animator is removed, the
     * impression tracker is added so the listener can receive scrolls, and finally the binder's
     * adapter is set.
     */
    override fun attach(viewDelegate: ContentListViewDelegate) {
        super.attach(viewDelegate)

        viewDelegate.setGridViewId(R.id.search_suggestion_gridview)
        viewDelegate.setItemAnimator(null)
        viewDelegate.addImpressionTracker(impressionTracker)
        viewDelegate.setAdapter(adapterBinder.adapter)
    }

    /**
     * History marks confirmations that came from past-query rows. Every other click path uses
     * UserTyped.
     */
    enum class SuggestionType {
        UserTyped,
        History
    }
}

/*
 * Presents a list of channels that can be raided. While the search query is empty it shows
 * recommendations from the sub presenter, and otherwise it shows search results from the provider.
 * Each switch between these modes clears the adapter and pushes a loading state. Each later
 * emission of the source then binds the list and pushes Loaded, Empty or Error. Taps on adapter
 * items become SelectedRaidableChannelId values pushed to the updater, while the tracker is told
 * which source the list came from.
 */
package tv.twitch.android.shared.raidable.channels.list

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.raidable.channels.list.RaidableChannelsViewDelegate.ViewEvent
import tv.twitch.android.shared.raids.CreatorQuickActionRaidTracker
import tv.twitch.android.shared.ui.cards.autoplay.LivePreviewController
import tv.twitch.android.shared.ui.cards.live.StreamAutoPlayCoordinator
import tv.twitch.android.shared.ui.cards.live.StreamCardRecyclerItem.StreamCardItemEvent
import tv.twitch.android.util.Optional
import tv.twitch.android.util.async
import tv.twitch.android.util.toOptional

class RaidableChannelsPresenter @Inject constructor(
    private val viewFactory: RaidableChannelsViewDelegateFactory,
    private val adapterBinder: RaidableChannelsAdapter,
    private val tracker: CreatorQuickActionRaidTracker,
    private val streamAutoPlayCoordinator: StreamAutoPlayCoordinator,
    private val livePreviewController: LivePreviewController,
    private val recommendedRaidableChannelsPresenter: RaidableRecommendedChannelsPresenter,
    @Named("searchQueryText") private val searchQueryTextProvider: DataProvider<String>,
    @Named("searchQueryResults") private val searchResultsProvider: DataProvider<List<StreamModel>>,
    private val selectedRaidableChannelIdUpdater: DataUpdater<SelectedRaidableChannelId>
) : RxPresenter<RaidableChannelsPresenter.State, RaidableChannelsViewDelegate>() {

    /**
     * True while the recommended list is the active source, so trackRaidSearch fires only when the
     * query turns non-empty. For example, "" to "a" tracks one search, "a" to "ab" tracks nothing,
     * and "ab" to "" to "x" tracks a second one.
     */
    private var isSearchInputCurrentlyEmpty = true

    /**
     * The subscriptions are made last, after container registration, state rendering and sub
     * presenter lifecycle forwarding are in place.
     */
    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
        registerSubPresentersForLifecycleEvents(recommendedRaidableChannelsPresenter, streamAutoPlayCoordinator)

        directSubscribe(viewEventObserver()) { viewEvent ->
            handleViewEvents(viewEvent)
        }

        observeRaidableChannels()
    }

    private fun handleViewEvents(viewEvent: ViewEvent) {
        when (viewEvent) {
            ViewEvent.ReFetchRecommendedChannels -> {
                recommendedRaidableChannelsPresenter.refetch()
            }
        }
    }

    private fun observeRaidableChannels() {
        // Emitting "" first selects the recommended list at once; the map to a Boolean and
        // distinctUntilChanged after it let switchMap rebuild the source only when the query
        // switches between empty and non-empty.
        val itemClickFlowable = searchQueryTextProvider.dataObserver()
            .startWith("") // Just to not wait for first change.
            .map { it.isNotEmpty() }
            .distinctUntilChanged()
            .switchMap { isStringSearch ->
                if (isStringSearch) {
                    // Called inside switchMap, so its tracking update, empty bind and loading
                    // state run when the mode flips, before any results arrive.
                    observeSearchedChannels()
                } else {
                    observeRecommendedChannels()
                }
            }
            .switchMap { itemClickObs ->
                adapterBinder.observeItemEvents()
            }
            .map { event ->
                event.toSelectedRaidableChannelId()
            }
            .doOnNext {
                // UnselectItem produces a null id, so only real selections are tracked.
                it.id?.let { id ->
                    tracker.trackRaidSelect(id)
                }
            }

        // Unselections are pushed too, as an instance with a null id.
        directSubscribe(itemClickFlowable) { selectedStream ->
            selectedRaidableChannelIdUpdater.pushUpdate(selectedStream)
        }
    }

    private fun observeRecommendedChannels(): Flowable<Optional<List<StreamModel>>> {
        // These steps run synchronously on each switch to recommendations, before the returned
        // Flowable is subscribed.
        updateTrackingOnRecommendedResults()
        adapterBinder.bind(emptyList())
        pushState(State.LoadingRecommendedChannels)
        return recommendedRaidableChannelsPresenter.observeRecommendations()
            .doOnNext {
                onRecommendedChannelsLoaded(it)
            }
    }

    private fun observeSearchedChannels(): Flowable<Optional<List<StreamModel>>> {
        updateTrackingOnSearchResults()
        adapterBinder.bind(emptyList())
        pushState(State.LoadingSearchedChannels)
        // Identical consecutive result lists are dropped. An error becomes an empty Optional,
        // which onSearchedChannelsLoaded shows as ErrorSearchedChannels, and it ends this source
        // until the mode flips again.
        return searchResultsProvider.dataObserver()
            .distinctUntilChanged()
            .map { it.toOptional() }
            .onErrorReturn { Optional.empty() }
            .async()
            .doOnNext { searchResultsOptional ->
                onSearchedChannelsLoaded(searchResultsOptional)
            }
    }

    private fun onRecommendedChannelsLoaded(recommendedChannelsResult: Optional<List<StreamModel>>) {
        // A null list (an empty Optional) maps to the error state. An empty list maps to the empty
        // state, and only a non-empty list is bound to the adapter.
        val recommendedChannelsList = recommendedChannelsResult.get()

        if (recommendedChannelsList == null) {
            pushState(State.ErrorRecommendedChannels)
        } else if (recommendedChannelsList.isEmpty()) {
            pushState(State.EmptyRecommendedChannels)
        } else {
            adapterBinder.bind(recommendedChannelsList)
            pushState(State.Loaded)
        }
    }

    private fun onSearchedChannelsLoaded(searchResultsOptional: Optional<List<StreamModel>>) {
        // The same three-way choice as for recommendations, but it pushes the search-specific
        // error and empty states.
        val searchResultList = searchResultsOptional.get()

        if (searchResultList == null) {
            pushState(State.ErrorSearchedChannels)
        } else if (searchResultList.isEmpty()) {
            pushState(State.EmptySearchedChannels)
        } else {
            adapterBinder.bind(searchResultList)
            pushState(State.Loaded)
        }
    }

    /**
     * A selection carries the tapped stream's channel id, and an unselection carries the default
     * null id.
     */
    private fun StreamCardItemEvent.toSelectedRaidableChannelId(): SelectedRaidableChannelId {
        return when (this) {
            is StreamCardItemEvent.SelectItem -> SelectedRaidableChannelId(item.model.streamModel.channelId)
            StreamCardItemEvent.UnselectItem -> SelectedRaidableChannelId()
        }
    }

    private fun updateTrackingOnRecommendedResults() {
        // Resets the flag so that the next non-empty query counts as a new search.
        isSearchInputCurrentlyEmpty = true
        tracker.setResultType(FOLLOW)
    }

    private fun updateTrackingOnSearchResults() {
        // The result type is set before trackRaidSearch, so the search event is recorded under
        // SEARCH.
        tracker.setResultType(SEARCH)

        if (isSearchInputCurrentlyEmpty) {
            tracker.trackRaidSearch()
        }

        isSearchInputCurrentlyEmpty = false
    }

    override fun onViewDetached() {
        // The base detach runs first, then the view factory releases its views.
        super.onViewDetached()

        viewFactory.detach()
    }

    /** Inflates the default views for the list of raidable channels. */
    fun show() {
        viewFactory.inflate()
    }

    override fun attach(viewDelegate: RaidableChannelsViewDelegate) {
        super.attach(viewDelegate)

        // The adapter is set before live preview is configured with the grid and its items per
        // row. The coordinator then follows the preview controller's active object stream.
        viewDelegate.setAdapter(adapterBinder.adapter)

        livePreviewController.configureForRecyclerView(viewDelegate.listViewDelegate.gridView, viewDelegate.listViewDelegate.getItemsPerRow())
        streamAutoPlayCoordinator.attachActivatableObjectFlowable(livePreviewController.activeActivatableObjectObservable)
    }

    /**
     * Each state is a singleton, so a state carries no data; lists reach the view only through the
     * adapter binder.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object LoadingRecommendedChannels : State()
        object EmptyRecommendedChannels : State()
        object ErrorRecommendedChannels : State()
        object ErrorSearchedChannels : State()
        object EmptySearchedChannels : State()
        object LoadingSearchedChannels : State()
        object Loaded : State()
    }

    /**
     * A null id means no channel is selected.
     */
    data class SelectedRaidableChannelId(val id: Int? = null)

    /**
     * Result type labels passed to the tracker's setResultType.
     */
    companion object {
        private const val FOLLOW = "follow"
        private const val SEARCH = "search"
    }
}

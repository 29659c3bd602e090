/*
 * Loads the current user's clips for a chosen sort into a list, and supports refresh, infinite
 * scroll and removing a clip. A sort emitted by clipsSortRepository becomes a SortRequested event,
 * and the state machine turns it into a Loading state plus a Refresh action. handleAction runs the
 * fetch, and the result comes back as ClipsReceived, which sets the list state and publishes the
 * first page to clipsListRepository while the adapter binder receives the items. View refresh and
 * scroll events reuse the sort stored in State, and list events from the adapter are forwarded to
 * sharedListEventUpdater.
 */
package tv.twitch.android.shared.creator.clips.list

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.creator.content.tracking.CreatorClipsListTracker
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipsDateFilter
import tv.twitch.android.models.clips.ClipsSort
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.api.pub.clips.GetClipsResponse
import tv.twitch.android.shared.clips.list.ClipsFeedFetcher
import tv.twitch.android.shared.creator.clips.list.models.ClipsListEvent
import tv.twitch.android.shared.creator.clips.list.models.ListConfig
import tv.twitch.android.shared.ui.elements.list.ListViewState

/**
 * The four named Boolean filter flags are passed unchanged to every clips request, and
 * editedClipsEnabled gates edited-clip display together with an experiment.
 */
class CreatorClipsListPresenter @Inject constructor(
    private val adapterBinder: CreatorClipsListAdapterBinder,
    private val clipsFetcher: ClipsFeedFetcher,
    private val clipsSortRepository: StateObserverRepository<ClipsSort>,
    private val sharedListEventUpdater: DataUpdater<ClipsListEvent>,
    private val viewDelegateFactory: CreatorClipsListViewDelegateFactory,
    private val experimentHelper: ExperimentHelper,
    private val listConfig: ListConfig,
    private val tracker: CreatorClipsListTracker,
    private val clipsListRepository: StateObserverRepository<List<ClipModel>>,
    @Named("edited_clips_enabled") private val editedClipsEnabled: Boolean,
    @Named("filter_clips_of_channel") private val filterClipsOfChannel: Boolean,
    @Named("filter_clips_curated_by_user") private val filterClipsCuratedByUser: Boolean,
    @Named("filter_featured_clips") private val filterFeaturedClips: Boolean,
    @Named("trendingVisibility") private val trendingVisibilityUpdater: DataUpdater<Boolean>
) : RxPresenter<CreatorClipsListPresenter.State, CreatorClipsListViewDelegate>() {
    /**
     * sortMethod is kept here so that refresh and pagination, which carry no sort of their own,
     * can reuse the last requested one.
     */
    data class State(val sortMethod: ClipsSort,
                     val listViewState: ListViewState
    ) : PresenterState, ViewDelegateState

    sealed class Event : StateUpdateEvent {
        data class SortRequested(val sortMethod: ClipsSort) : Event()
        data class ClipsReceived(val clips: List<ClipModel>) : Event()
        object FetchedError : Event()

        /**
         * Only these events originate from the view; attach translates the view delegate's own
         * event types into them.
         */
        sealed class View : Event(), ViewDelegateEvent {
            object RefreshRequested : View()
            object ScrolledDown : View()
        }
    }

    /**
     * Actions are side effects returned by processStateUpdate and executed in handleAction, never
     * state changes themselves.
     */
    sealed class Action : PresenterAction {
        data class Refresh(val sort: ClipsSort) : Action()
        data class ClipsLoaded(val clips: List<ClipModel>) : Action()
        data class Paginate(val sort: ClipsSort) : Action()
    }

    /**
     * The initial state shows Loading with Trending, but no fetch starts until clipsSortRepository
     * emits a sort and a SortRequested event reaches the state machine.
     */
    private val stateMachine: StateMachine<State, Event, Action> =
        StateMachine(
            initialState = State(
                sortMethod = ClipsSort.PublicSort.Trending,
                listViewState = ListViewState.Loading
            ),
            actionHandler = { action -> handleAction(action) },
            stateUpdater = { state, event -> processStateUpdate(state, event) }
        )

    private var editedClipsTimer: Disposable? = null

    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            viewDelegate.render(state)
        }

        observeClipsSortUpdates()
        observeListEventUpdates()

        // Shows placeholder rows before data arrives, using 10 when the list config gives no
        // static item count.
        adapterBinder.setPlaceholders(listConfig.staticItemCount ?: 10)
    }

    /**
     * Only ever pushes true, and only for a non-empty Trending result; other results leave the
     * visibility updater untouched.
     */
    private fun maybeUpdateTrendingVisibilityForResult(clips: List<ClipModel>, sort: ClipsSort) {
        if (clips.isNotEmpty() && sort is ClipsSort.PublicSort.Trending) {
            trendingVisibilityUpdater.pushUpdate(true)
        }
    }

    private fun fetchClips(sort: ClipsSort) {
        // Clears the fetcher before a fresh request, whereas paginate does not, so it continues
        // from the fetcher's existing position.
        clipsFetcher.clear()
        asyncSubscribe(clipsFetcher.requestClipsForCurrentUser(
            sort, ClipsDateFilter.All, filterClipsOfChannel, filterClipsCuratedByUser, filterFeaturedClips,
                listConfig.staticItemCount)
            .switchIfEmpty(Maybe.just(GetClipsResponse(emptyList(), null)))
            .flatMapSingle { Single.just(it.models) }
            .doOnSuccess { maybeUpdateTrendingVisibilityForResult(it, sort) },
            { clips ->
                // If there are no trending clips, fall back to most popular
                if (clips.isEmpty() && sort is ClipsSort.PublicSort.Trending) {
                    // This re-enters through observeClipsSortUpdates as a new SortRequested, so
                    // the state goes back to Loading and MostPopular is fetched; no ClipsReceived
                    // is pushed for the empty Trending result, and MostPopular cannot trigger this
                    // fallback again.
                    clipsSortRepository.pushUpdate(ClipsSort.PublicSort.MostPopular)
                } else {
                    onFetchClipsRequestSuccess(sort, clips)
                }
            },
            { onFetchClipsRequestError(it) })
    }

    private fun observeClipsSortUpdates() {
        directSubscribe(clipsSortRepository.dataObserver()) { sort ->
            stateMachine.pushEvent(Event.SortRequested(sort))
        }
    }

    private fun observeListEventUpdates() {
        directSubscribe(adapterBinder.listEventObserver()) { event -> sharedListEventUpdater.pushUpdate(event) }
    }

    private fun onClipsLoaded(clips: List<ClipModel>) {
        clipsListRepository.pushUpdate(clips)
    }

    /**
     * The throwable is not inspected; every failure, including a failed page load, sets the Error
     * state and publishes an empty list.
     */
    private fun onFetchClipsRequestError(e: Throwable) {
        stateMachine.pushEvent(Event.FetchedError)
    }

    /**
     * The event is pushed before the adapter is filled, so the list state and clipsListRepository
     * update first.
     */
    private fun onFetchClipsRequestSuccess(sort: ClipsSort, clips: List<ClipModel>) {
        stateMachine.pushEvent(Event.ClipsReceived(clips))
        adapterBinder.setItems(sort, clips, shouldShowEditedClips())
    }

    /**
     * Later pages bypass the state machine, so State and clipsListRepository keep reflecting only
     * the first page.
     */
    private fun onFetchMoreClipsRequestSuccess(sort: ClipsSort, clips: List<ClipModel>) {
        adapterBinder.addItems(sort, clips, shouldShowEditedClips())
    }

    private fun handleAction(action: Action) {
        when (action) {
            is Action.Refresh -> fetchClips(action.sort)
            is Action.ClipsLoaded -> onClipsLoaded(action.clips)
            is Action.Paginate -> paginate(action.sort)
        }
    }

    /**
     * Pure transition: each event yields a new state plus at most one action, for example
     * ClipsReceived with 0 clips gives Empty and ClipsReceived with 5 gives Loaded, both followed
     * by ClipsLoaded.
     */
    private fun processStateUpdate(state: State, event: Event): StateAndAction<State, Action> {
        return when (event) {
            is Event.SortRequested -> state.copy(sortMethod = event.sortMethod, listViewState = ListViewState.Loading) + Action.Refresh(event.sortMethod)
            is Event.ClipsReceived -> {
                val listViewState = if (event.clips.isEmpty()) ListViewState.Empty else ListViewState.Loaded
                state.copy(listViewState = listViewState) + Action.ClipsLoaded(event.clips)
            }
            is Event.FetchedError -> state.copy(listViewState = ListViewState.Error) + Action.ClipsLoaded(emptyList())
            is Event.View.RefreshRequested -> state + Action.Refresh(state.sortMethod)
            is Event.View.ScrolledDown -> state + Action.Paginate(state.sortMethod)
        }
    }

    /**
     * Both the injected flag and the binary experiment must be on; the result is evaluated on
     * every setItems or addItems call.
     */
    private fun shouldShowEditedClips(): Boolean {
        return editedClipsEnabled && experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CREATOR_EDITED_CLIPS)
    }

    fun hide() {
        viewDelegateFactory.detach()
    }

    override fun onActive() {
        super.onActive()
        tracker.trackClipsListView()
    }

    override fun onInactive() {
        super.onInactive()

        // Disposed on inactivity; dispose is skipped when the timer was never set.
        editedClipsTimer?.dispose()
    }

    override fun onViewDetached() {
        // The container is detached before the base class handles the detachment.
        viewDelegateFactory.detach()
        super.onViewDetached()
    }

    private fun paginate(sort: ClipsSort) {
        // Uses the same request parameters as fetchClips, and an empty response becomes an empty
        // page rather than an error.
        asyncSubscribe(clipsFetcher.requestClipsForCurrentUser(sort, ClipsDateFilter.All,
                filterClipsOfChannel, filterClipsCuratedByUser, filterFeaturedClips, listConfig.staticItemCount)
            .switchIfEmpty(Maybe.just(GetClipsResponse(emptyList(), null)))
            .map { it.models },
            { clips -> onFetchMoreClipsRequestSuccess(sort, clips)},
            { onFetchClipsRequestError(it)})
    }

    /**
     * Only the adapter is changed; State and clipsListRepository still hold the removed clip.
     */
    fun removeClipFromList(clipSlugId: String) {
        adapterBinder.removeClip(clipSlugId)
    }

    /**
     * Inflating through the factory leads to attach being called with the created view delegate.
     */
    fun show() {
        viewDelegateFactory.inflate()
    }

    override fun attach(viewDelegate: CreatorClipsListViewDelegate) {
        super.attach(viewDelegate)
        // The list view is bound to the adapter binder before view events are subscribed, so
        // placeholders and items render in it.
        viewDelegate.setupListView(adapterBinder)
        // Any other view delegate event is ignored.
        directSubscribe(viewDelegate.eventObserver()) {
            if (it is CreatorClipsListViewDelegate.Event.RefreshRequested) {
                stateMachine.pushEvent(Event.View.RefreshRequested)
            } else if (it is CreatorClipsListViewDelegate.Event.ScrolledDown) {
                stateMachine.pushEvent(Event.View.ScrolledDown)
            }
        }
    }

    companion object {
    }
}

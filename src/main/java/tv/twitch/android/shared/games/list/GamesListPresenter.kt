/*
 * Shows a filterable, sortable, paged list of game categories and tracks how users see and tap
 * them. The fetcher supplies games, the adapter binder turns them into cards, and each fetch
 * pushes a State whose changes drive both the view rendering and the availability tracker. Tag and
 * sort choices arrive through the FilterableContentProvider overrides, and each change restarts
 * the fetch. The layout (tablet grid, phone grid or compact list) is recomputed on every bind and
 * configuration change. A page view is recorded at most once per active period.
 */
package tv.twitch.android.shared.games.list

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.Browse
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.Tag
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.routing.routers.CategoryRouter
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTrackable
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.analytics.availability.AvailableState
import tv.twitch.android.shared.analytics.availability.UnavailableState
import tv.twitch.android.shared.analytics.availability.registerAvailabilityTracker
import tv.twitch.android.shared.filterable.content.BrowseSortMethod
import tv.twitch.android.shared.filterable.content.FilterableContentProvider
import tv.twitch.android.shared.filterable.content.FilterableContentSortMethod
import tv.twitch.android.shared.games.list.dagger.GamesListSortMethodProvider
import tv.twitch.android.shared.ui.cards.game.BrowseGamesRecyclerItem
import tv.twitch.android.shared.ui.cards.game.CompactGameRecyclerItem
import tv.twitch.android.shared.ui.cards.game.GamesListItemEvent
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListOrGridSpacingItemDecoration
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

/**
 * Only forceGridOnPhones is supplied by the caller through Factory; every other constructor
 * argument is injected.
 */
class GamesListPresenter @AssistedInject constructor(
    private val activity: FragmentActivity,
    private val gamesListFetcher: IGamesListFetcher,
    private val gamesListAdapterBinder: IGamesListAdapterBinder,
    private val tracker: GamesListTracker,
    private val categoryRouter: CategoryRouter,
    private val impressionTracker: ImpressionTracker,
    private val videoPlayArgBundle: VideoPlayArgBundle?,
    private val experience: Experience,
    private val gamesListSortMethodProvider: GamesListSortMethodProvider,
    @Assisted private val forceGridOnPhones: Boolean,
    availabilityTracker: AvailabilityTracker
) : RxPresenter<GamesListPresenter.State, ContentListViewDelegate>(), FilterableContentProvider {

    /**
     * Each state maps to exactly one ListViewState in onStateChanged, and all of them report the
     * CategoriesList component. Loaded and Empty count as available, while Error is unavailable
     * and carries the exception message.
     */
    sealed class State : PresenterState, AvailabilityTrackable {
        object GamesLoading : State()
        object GamesLoaded : State(), AvailableState
        object GamesEmpty : State(), AvailableState
        data class GamesError(override val reason: String?) : State(), UnavailableState

        override val component: AvailabilityComponent get() = AvailabilityComponent.CategoriesList
    }

    /**
     * Compared by equality in onConfigurationChanged, so two PhoneGrid values with the same fields
     * count as the same layout and cause no rebind.
     */
    sealed class GameListConfig {
        object Compact : GameListConfig()
        object TabletGrid : GameListConfig()
        data class PhoneGrid(
            val itemsPerRow: Int,
            val titleMaxLines: Int
        ) : GameListConfig()
    }

    @AssistedFactory
    interface Factory {
        fun create(forceGridOnPhones: Boolean): GamesListPresenter
    }

    /**
     * Only a CuratedTag is kept here. When it is non-null, filters count as active for tracking,
     * for the fetch arguments and for the nav tag.
     */
    private var filteredTag: CuratedTag? = null
    /**
     * Guards trackPageViewed so the page view, the latency stop and the page-view event fire once
     * until onInactive clears it.
     */
    private var trackedPageView = false
    /**
     * Kept so that onConfigurationChanged can push a new list config; it stays null until
     * attachViewDelegate runs.
     */
    private var viewDelegate: ContentListViewDelegate? = null
    private val defaultNavTag: NavTag = Browse.Games.Top

    private var sortOption: BrowseSortMethod = BrowseSortMethod.ViewerHighToLow

    /**
     * Tied to the INACTIVE dispose point, so the initial fetch subscription lives only while the
     * presenter is active.
     */
    private var fetchDisposable: Disposable? by AutoDisposeProperty(DisposeOn.INACTIVE)

    /**
     * Used as the base nav tag when opening a category; setNavTag(null) restores the default.
     */
    private var navTag: NavTag = defaultNavTag

    private val pageViewEventDispatcher = EventDispatcher<Unit>()

    /**
     * Emits one Unit each time trackPageViewed actually records a page view.
     */
    val pageViewEventObserver: Flowable<Unit> = pageViewEventDispatcher.eventObserver()

    /**
     * Item clicks and state rendering are subscribed here rather than on attach, so they do not
     * depend on a view delegate being bound.
     */
    init {
        directSubscribe(viewAndStateObserver()) { (view, state) -> onStateChanged(view, state) }

        observeItemClicks()

        registerAvailabilityTracker(availabilityTracker)
    }

    /**
     * Stores the delegate before attaching, and binds only after the base attach has run.
     */
    override fun attachViewDelegate(viewDelegate: ContentListViewDelegate) {
        this.viewDelegate = viewDelegate
        super.attach(viewDelegate)
        bindViewDelegate(viewDelegate)
    }

    private fun bindViewDelegate(viewDelegate: ContentListViewDelegate) {
        viewDelegate.setIsHeaderDelegate(gamesListAdapterBinder)
        viewDelegate.setAdapter(gamesListAdapterBinder.getAdapter())
        viewDelegate.enablePullToRefresh()
        // Scrolling to the bottom loads the next page, and pull-to-refresh restarts from the first
        // page with the current filter. Other list events are ignored. The subscription ends when
        // the view detaches.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED, {
            when (it) {
                is ContentListViewDelegate.ListViewEvent.ScrolledToBottom -> requestMoreTopGames()
                is ContentListViewDelegate.ListViewEvent.PullToRefresh -> fetchInitialData()
                is ContentListViewDelegate.ListViewEvent.ScrolledToTop,
                is ContentListViewDelegate.ListViewEvent.SwipedLeft,
                is ContentListViewDelegate.ListViewEvent.SwipedRight -> {
                }
            }
        })

        impressionTracker.setListener(object : ImpressionTracker.Listener {
            override fun onScrollFinished(viewedItems: Set<ImpressionTracker.Item>) {
                // Impressions that arrive while the presenter is inactive are dropped.
                if (!isActive()) return
                // Both card types are tracked the same way, with their adapter position, whether a
                // filter is active and the current sort.
                viewedItems.forEach { item ->
                    (item.recyclerAdapterItem as? BrowseGamesRecyclerItem)?.let {
                        tracker.trackGameViewed(
                            it.model,
                            filteredTag != null,
                            item.position,
                            sortOption
                        )
                    }
                    (item.recyclerAdapterItem as? CompactGameRecyclerItem)?.let {
                        tracker.trackGameViewed(
                            it.model,
                            filteredTag != null,
                            item.position,
                            sortOption
                        )
                    }
                }
            }
        })

        viewDelegate.addImpressionTracker(impressionTracker)
    }

    override fun setNavTag(navTag: NavTag?) {
        this.navTag = navTag ?: defaultNavTag
    }

    override fun applyTags(
        selectedTag: tv.twitch.android.models.tags.Tag?,
        sortMethod: FilterableContentSortMethod?,
        selectedLanguages: List<BroadcasterLanguage>
    ) {
        // Any tag that is not a CuratedTag, including null, clears the filter.
        val curatedTag = selectedTag as? CuratedTag

        // When the tag and sort both match the current ones, nothing is saved or refetched.
        if (filteredTag == curatedTag && sortOption == sortMethod) return
        filteredTag = curatedTag
        // A null or non-Browse sort method falls back to ViewerHighToLow, while the provider below
        // still receives the raw value.
        sortOption = sortMethod as? BrowseSortMethod ?: BrowseSortMethod.ViewerHighToLow
        gamesListSortMethodProvider.manageSavedUserSortPreference(sortMethod)
        // Passes the new tag explicitly; this matches the default argument because filteredTag was
        // just updated.
        fetchInitialData(listOfNotNull(curatedTag))
    }

    override val globalDefaultSortMethod get() =
        gamesListSortMethodProvider.getGlobalDefaultSortMethod()

    override val userSavedDefaultSortMethod get() =
        gamesListSortMethodProvider.getUserSavedDefaultSortMethod()

    override val sortMethods get() =
        gamesListSortMethodProvider.getSortMethods()

    override fun supportsFilterByTag() = true

    /**
     * Built on every access from the binder's item events, keeping only tag clicks and exposing
     * their tag.
     */
    override val onTagClickSubject: Observable<CuratedTag> get() =
        gamesListAdapterBinder
            .itemEventObserver()
            .ofType(GamesListItemEvent.TagClicked::class.java)
            .map { it.tag }
            .toObservable()

    /**
     * All three layouts share the same spacing decoration and differ only in span count. Tablets
     * fit columns to a maximum item width, phone grids use a fixed count (3), and the compact list
     * uses one column.
     */
    override val listViewConfig: ListViewDelegateConfig get() =
        when (val gamesListConfig = getGamesListConfig()) {
            is GameListConfig.TabletGrid -> {
                ListViewDelegateConfig.custom(
                    ListOrGridSpacingItemDecoration(activity),
                    SpanCountStrategy.MaxItemWidth(R.dimen.max_grid_view_element_width_game_box)
                )
            }
            is GameListConfig.PhoneGrid -> {
                ListViewDelegateConfig.custom(
                    ListOrGridSpacingItemDecoration(activity),
                    SpanCountStrategy.ConstantItemCount(gamesListConfig.itemsPerRow)
                )
            }
            is GameListConfig.Compact -> {
                ListViewDelegateConfig.custom(
                    ListOrGridSpacingItemDecoration(activity),
                    SpanCountStrategy.singleColumn
                )
            }
        }

    /**
     * When the fetcher says the data is stale, latency timers start and a full fetch runs;
     * otherwise cached content is reused and only the page view is recorded.
     */
    override fun onActive() {
        super.onActive()
        if (gamesListFetcher.shouldRefresh()) {
            tracker.startLatencyTimers()
            fetchInitialData()
        } else {
            trackPageViewed()
        }
    }

    override fun onInactive() {
        super.onInactive()
        // Cleared so the next activation records a new page view.
        trackedPageView = false
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        with(getGamesListConfig()) {
            // Rebinds the cached games only when the layout type changes. For example, rotating a
            // tablet keeps TabletGrid, so nothing is rebound.
            if (gamesListAdapterBinder.gamesListConfig != this) {
                gamesListAdapterBinder.clearAll()
                gamesListAdapterBinder.bindGames(gamesListFetcher.getCachedContent(), this)
                viewDelegate?.updateListViewConfig(listViewConfig)
            }
        }
    }

    /**
     * Clears the list and shows loading before fetching. Emptiness is judged from the binder after
     * binding, not from the raw response.
     */
    internal fun fetchInitialData(tags: List<CuratedTag> = listOfNotNull(filteredTag)) {
        gamesListAdapterBinder.clearAll()
        pushState(State.GamesLoading)

        fetchDisposable = gamesListFetcher.fetchInitial(GameListArgBundle(tags, sortOption)).async().safeSubscribe(
            { response ->
                gamesListAdapterBinder.bindGames(response, getGamesListConfig())
                if (gamesListAdapterBinder.isEmpty()) pushState(State.GamesEmpty)
                else pushState(State.GamesLoaded)
            },
            { e ->
                pushState(State.GamesError(e.message))
            }
        )
    }

    /**
     * The tablet check comes first, so forceGridOnPhones has no effect on tablets.
     */
    private fun getGamesListConfig() = when {
        experience.shouldShowTabletUI(activity) -> GameListConfig.TabletGrid
        forceGridOnPhones -> GameListConfig.PhoneGrid(
            itemsPerRow = GRID_ITEMS_PHONE_PORTRAIT,
            titleMaxLines = GRID_TITLE_MAX_LINES_PHONE_PORTRAIT
        )
        else -> GameListConfig.Compact
    }

    private fun hasActiveFilters() = filteredTag != null

    private fun navigateToGame(model: GameModel, navTag: NavTag) {
        var navTagWithTag = navTag
        // An active filter appends Tag to the nav tag passed to the router.
        if (hasActiveFilters()) {
            navTagWithTag = navTag.append(Tag)
        }

        val intentBundle = Bundle()
        // The video-play args and the item's tracking id are added only when present.
        if (videoPlayArgBundle != null) {
            intentBundle.putParcelable("parcelablevideoPlayArgsBundle", videoPlayArgBundle)
        }

        model.trackingInfo?.itemTrackingId?.let {
            intentBundle.putString("trackingId", it)
        }

        categoryRouter.showCategory(activity, model, navTagWithTag, intentBundle)
    }

    private fun observeItemClicks() {
        directSubscribe(gamesListAdapterBinder.itemEventObserver()) {
            when (it) {
                is GamesListItemEvent.GameClicked -> {
                    tracker.trackTapGame(it.model, hasActiveFilters(), it.adapterPosition, sortOption)
                    navigateToGame(it.model.gameModel, navTag)
                }
                is GamesListItemEvent.TagClicked -> {
                    tracker.trackTapTag(it.model, it.tag, hasActiveFilters(), it.adapterPosition)
                }
            }
        }
    }

    private fun onStateChanged(view: ContentListViewDelegate, state: State) {
        when (state) {
            // The first Loaded or Empty state records the page view and stops the latency timers
            // with success; an error stops them with failure.
            State.GamesLoaded, State.GamesEmpty -> trackPageViewed()
            is State.GamesError -> tracker.stopLatencyTimers(false)
            State.GamesLoading -> {
            }
        }

        val listViewState = when (state) {
            State.GamesLoading -> ListViewState.Loading
            State.GamesEmpty -> ListViewState.Empty
            State.GamesLoaded -> ListViewState.Loaded
            is State.GamesError -> ListViewState.Error
        }

        view.render(listViewState)
    }

    /**
     * Paging pushes no loading state, and an empty page changes nothing. A failure pushes
     * GamesError, so the list renders as an error even though earlier pages are still bound.
     */
    private fun requestMoreTopGames(tags: List<CuratedTag> = listOfNotNull(filteredTag)) {
        asyncSubscribe(
            gamesListFetcher.fetchMore(GameListArgBundle(tags, sortOption)),
            { response ->
                if (response.isNotEmpty()) {
                    gamesListAdapterBinder.bindGames(response, getGamesListConfig())
                }
            },
            { e ->
                pushState(State.GamesError(e.message))
            }
        )
    }

    private fun trackPageViewed() {
        // The flag is set first so that repeated Loaded or Empty states in the same active period
        // do nothing.
        if (trackedPageView.not()) {
            trackedPageView = true
            tracker.trackPageViewed()
            tracker.stopLatencyTimers(true)
            pageViewEventDispatcher.pushEvent(Unit)
        }
    }

    companion object {
        /**
         * Used only for the phone grid when forceGridOnPhones is set: 3 items per row and 2 title
         * lines.
         */
        private const val GRID_ITEMS_PHONE_PORTRAIT = 3
        private const val GRID_TITLE_MAX_LINES_PHONE_PORTRAIT = 2
    }
}

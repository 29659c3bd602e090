/*
 * Drives the category step of game broadcast setup. Search picks, list taps, installed games, the
 * saved last category and top mobile games are each pushed as events into one reducer-backed
 * State; every change rebinds the merged category list and renders the view on the main thread. A
 * side-effect observer on the state updater sends tracking for category taps and for backing out.
 * Clicking next stores the choice and refreshes the stream key, then signals a subject; routing
 * happens only while active, and only once that signal and a next requirement have both arrived.
 */
package tv.twitch.android.broadcast.onboarding.category

import androidx.annotation.VisibleForTesting
import io.reactivex.Flowable
import io.reactivex.SingleTransformer
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastRequirement
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastRequirementsProvider
import tv.twitch.android.broadcast.routers.InternalBroadcastRouter
import tv.twitch.android.broadcast.tracker.GameBroadcastSetupTracker
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.GameModel
import tv.twitch.android.shared.broadcast.installedgames.InstalledGameModel
import tv.twitch.android.shared.broadcast.installedgames.InstalledGamesProvider
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.StreamKeyProvider
import tv.twitch.android.shared.gamesearch.CategorySelectionPresenter
import tv.twitch.android.shared.gamesearch.CategoryViewEvent
import tv.twitch.android.util.flow
import tv.twitch.android.util.mainThread

class GameBroadcastCategoryPresenter @Inject constructor(
    private val router: InternalBroadcastRouter,
    private val gameBroadcastRequirementsProvider: GameBroadcastRequirementsProvider,
    private val categorySearchPresenter: CategorySelectionPresenter,
    private val categoryRepository: GameBroadcastCategoryRepository,
    private val categoryAdapterBinder: GameBroadcastCategoryAdapterBinder,
    private val categoryStateUpdater: GameBroadcastCategoryStateUpdater,
    private val gameBroadcastSetupTracker: GameBroadcastSetupTracker,
    private val streamKeyProvider: StreamKeyProvider,
    @Named("medium") private val trackingMedium: String?,
    broadcastSharedPrefs: BroadcastingSharedPreferences,
    installedGamesProvider: InstalledGamesProvider
) : RxPresenter<GameBroadcastCategoryPresenter.State, GameBroadcastCategoryViewDelegate>() {

    /**
     * Emits once each time a stream key update completes after a next click; onActive pairs it
     * with the next requirement before routing.
     */
    private val categorySelectedSubject = PublishSubject.create<Unit>()

    /**
     * Tracked fetches that have subscribed but not yet succeeded; a fetch that errors is never
     * removed, so it is still reported as pending on back-out.
     */
    @VisibleForTesting
    val pendingCategoryNetworkCalls: MutableSet<TrackedCategoryNetworkCall> = mutableSetOf()

    /**
     * Starts with no search result, no last game, empty lists and no selection; each event is
     * reduced by categoryStateUpdater.
     */
    private val stateUpdater: StateUpdater<State, GameBroadcastCategoryUpdateEvent> = object : StateUpdater<State, GameBroadcastCategoryUpdateEvent>(State(null, null, listOf(), listOf(), null)) {
        override fun processStateUpdate(currentState: State, updateEvent: GameBroadcastCategoryUpdateEvent): State {
            return categoryStateUpdater.updateCategoryState(currentState, updateEvent)
        }
    }

    init {
        registerStateUpdater(stateUpdater)
        directSubscribe(viewAndStateObserver().mainThread()) { (viewDelegate, state) ->
            onPresenterStateChanged(viewDelegate, state)
        }

        directSubscribe(categorySearchPresenter.observeCategoryEvents()) { onCategorySearchEventReceived(it) }
        directSubscribe(categoryAdapterBinder.eventObserver()) { onCategorySelectedEventReceived(it) }
        asyncSubscribe(installedGamesProvider.fetchInstalledGames()) { onInstalledGamesFetched(it) }

        // The last category is fetched only when an id was saved earlier, so without one
        // LAST_CATEGORY never enters the pending set.
        broadcastSharedPrefs.savedStreamCategoryId?.let { categoryId ->
            asyncSubscribe(
                categoryRepository.fetchGameById(categoryId)
                    .compose(createCategoryNetworkCallTransformer(TrackedCategoryNetworkCall.LAST_CATEGORY))
            ) { onLastBroadcastedGameFetched(it) }
        }

        asyncSubscribe(
            categoryRepository.getTopMobileGames()
                .compose(createCategoryNetworkCallTransformer(TrackedCategoryNetworkCall.TOP_MOBILE_GAMES))
        ) { onTopMobileGamesFetched(it) }

        // Runs after each reduction with the state before and after and the event that caused the
        // change.
        directSubscribe(stateUpdater.sideEffectObserver) { (previousState, newState, event) ->
            when {
                // All three selection events report trackingInfo from the new state, so the
                // position is the index in the merged, deduplicated list after the update.
                event is GameBroadcastCategoryUpdateEvent.SearchResultSelected ||
                        event is GameBroadcastCategoryUpdateEvent.LastBroadcastedGameFetched ||
                        event is GameBroadcastCategoryUpdateEvent.CategoryFromListSelected -> {
                    newState.trackingInfo.apply {
                        gameBroadcastSetupTracker.trackCategoryTapped(category, position, source)
                    }
                }
                // Destroying the view counts as backing out only if the state before this event
                // was not advancing; the names of still-pending tracked fetches go with it.
                event is GameBroadcastCategoryUpdateEvent.ViewDestroyed && previousState.isAdvancingToTheNextStep.not() -> {
                    gameBroadcastSetupTracker.trackCategoryBackButtonTapped(pendingCategoryNetworkCalls.map(TrackedCategoryNetworkCall::trackingName))
                }
            }
        }
    }

    /**
     * Adds the call on subscribe and removes it on success; since this is a set, subscribing twice
     * to the same call still leaves one entry.
     */
    private fun <T> createCategoryNetworkCallTransformer(
        call: TrackedCategoryNetworkCall
    ) = SingleTransformer<T, T> { single ->
        single
            .doOnSubscribe { pendingCategoryNetworkCalls.add(call) }
            .doOnSuccess { pendingCategoryNetworkCalls.remove(call) }
    }

    override fun onActive() {
        super.onActive()
        // combineLatest emits only after both sources have emitted, then again whenever either
        // emits. Because the subject does not replay, a confirmation emitted while inactive is
        // lost to the next subscription. The page view is tracked on every activation.
        val nextRequirementFlowable = Flowable.combineLatest(
            categorySelectedSubject.flow(),
            gameBroadcastRequirementsProvider.observeNextRequirement(),
            BiFunction { _: Unit, nextRequirement: GameBroadcastRequirement ->
                nextRequirement
            }
        ).mainThread()
            .doOnSubscribe { gameBroadcastSetupTracker.trackCategorySelectionPageView(trackingMedium) }
        directSubscribe(nextRequirementFlowable, DisposeOn.INACTIVE) {
            // Disposed on inactive, so no routing happens while the presenter is inactive.
            router.routeToRequirement("GameBroadcastCategoryFragmentTag", it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the side-effect observer decide whether this destruction counts as backing out.
        stateUpdater.pushStateUpdate(GameBroadcastCategoryUpdateEvent.ViewDestroyed)
    }

    override fun attach(viewDelegate: GameBroadcastCategoryViewDelegate) {
        super.attach(viewDelegate)
        // Runs on every attach: view events, the list adapter and the search child presenter are
        // all wired to the new view.
        directSubscribe(viewDelegate.eventObserver()) { onViewEvent(it) }
        viewDelegate.categoryListViewDelegate.setAdapter(categoryAdapterBinder.adapter)
        categorySearchPresenter.attach(viewDelegate.categorySearchViewDelegate)
    }

    @VisibleForTesting
    internal fun onCategorySearchEventReceived(event: CategoryViewEvent) {
        // Only a selection changes state; removing a search result leaves the state as it was.
        when (event) {
            is CategoryViewEvent.CategorySelected -> {
                stateUpdater.pushStateUpdate(GameBroadcastCategoryUpdateEvent.SearchResultSelected(event.category))
            }
            is CategoryViewEvent.CategoryRemoved -> {
                // no-op
            }
        }
    }

    @VisibleForTesting
    internal fun onCategorySelectedEventReceived(event: GameBroadcastCategoryAdapterBinder.CategorySelectedEvent) {
        // The adapter event carries a view model; only its underlying category model goes into the
        // state.
        stateUpdater.pushStateUpdate(GameBroadcastCategoryUpdateEvent.CategoryFromListSelected(event.category.categoryModel))
    }

    @VisibleForTesting
    internal fun onInstalledGamesFetched(event: List<InstalledGameModel>) {
        stateUpdater.pushStateUpdate(GameBroadcastCategoryUpdateEvent.InstalledGamesFetched(event))
    }

    @VisibleForTesting
    internal fun onLastBroadcastedGameFetched(event: GameModel) {
        stateUpdater.pushStateUpdate(GameBroadcastCategoryUpdateEvent.LastBroadcastedGameFetched(event))
    }

    private fun onPresenterStateChanged(viewDelegate: GameBroadcastCategoryViewDelegate, state: State) {
        // The adapter gets the merged list before the view renders the same state.
        categoryAdapterBinder.bind(state.getAllCategories())
        viewDelegate.render(state)
    }

    @VisibleForTesting
    internal fun onTopMobileGamesFetched(event: List<GameModel>) {
        stateUpdater.pushStateUpdate(GameBroadcastCategoryUpdateEvent.TopMobileGamesFetched(event))
    }

    @VisibleForTesting
    internal fun onViewEvent(event: GameBroadcastCategoryViewDelegate.NextButtonClicked) {
        stateUpdater.pushStateUpdate(GameBroadcastCategoryUpdateEvent.NextStepClicked)
        // Tracking uses the trackingInfo carried by the click event, not the presenter's current
        // state.
        gameBroadcastSetupTracker.trackCategorySelected(
            event.trackingInfo.category,
            event.trackingInfo.position,
            event.trackingInfo.source
        )
        categoryRepository.insertSelectedCategoryModel(event.category)
        // The stream key context is set to the chosen category id before the key is refreshed.
        streamKeyProvider.updateStreamKeyContext(event.category.id)
        asyncSubscribe(streamKeyProvider.updateStreamKey()) {
            // The subject fires only after the refresh emits; if it fails, routing does not
            // happen.
            categorySelectedSubject.onNext(Unit)
        }
    }

    data class State(
        private val categorySearchResult: GameBroadcastCategoryModel?,
        private val lastBroadcastedGame: GameBroadcastCategoryModel?,
        val installedGames: List<GameBroadcastCategoryModel>,
        private val topMobileGames: List<GameBroadcastCategoryModel>,
        val selectedCategory: GameBroadcastCategoryModel?,
        val isAdvancingToTheNextStep: Boolean = false
    ) : PresenterState, ViewDelegateState {

        /**
         * The order of checks settles ties: a game that is both the search result and installed is
         * reported as "searched". No selection, or one found in no list, gives an empty string.
         */
        private fun getSourceForTracking() = when {
            selectedCategory == null -> ""
            selectedCategory == categorySearchResult -> "searched"
            selectedCategory == lastBroadcastedGame -> "previous"
            selectedCategory in installedGames -> "installed"
            selectedCategory in topMobileGames -> "popular"
            else -> ""
        }

        fun getAllCategories(): List<GameBroadcastCategoryViewModel> {
            // Order is search result, last game, installed, then top mobile. distinctBy keeps the
            // first model per category, so if the last game and a top mobile game share a
            // category, only the last-game entry is shown, in the earlier position.
            return (listOfNotNull(categorySearchResult, lastBroadcastedGame) + installedGames + topMobileGames)
                .distinctBy {
                    it.category
                }
                .map {
                    // A row is marked selected only when its model equals selectedCategory, not
                    // merely when it shares the category.
                    GameBroadcastCategoryViewModel(
                        it,
                        it == selectedCategory
                    )
                }
        }

        val trackingInfo: CategoryTrackingInfo
            get() {
                // Gives -1 when nothing is selected, or when deduplication dropped the selected
                // model in favour of an unequal one with the same category.
                val position = getAllCategories().indexOfFirst { it.categoryModel == selectedCategory }
                return CategoryTrackingInfo(
                    selectedCategory?.category ?: "",
                    position,
                    getSourceForTracking()
                )
            }
    }

    /**
     * Category name, list position and source as passed to the setup tracker.
     */
    data class CategoryTrackingInfo(
        val category: String,
        val position: Int,
        val source: String
    )

    @VisibleForTesting
    enum class TrackedCategoryNetworkCall(val trackingName: String) {
        LAST_CATEGORY("last_category"),
        TOP_MOBILE_GAMES("top_mobile_games")
    }
}

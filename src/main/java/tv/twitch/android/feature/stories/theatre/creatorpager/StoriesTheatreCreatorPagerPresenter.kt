/*
 * Runs a stories theatre as a horizontal pager of creators, with one page per creator. On attach
 * it seeds the data provider and then sets up the ViewPager2. Page selections go into a state
 * machine, whose reducer queues actions that prefetch more creators, set the active creator in the
 * theatre state repository, or close the theatre when a drag goes past the first or last page.
 * Subscriptions started in init react to theatre state changes by tracking them and reporting seen
 * briefs through a fragment result, to follow events by updating cached follow flags, and to
 * dispatcher events by moving the pager or toggling swipe. Detaching the view resets the shared
 * state repository.
 */
package tv.twitch.android.feature.stories.theatre.creatorpager

import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.stories.theatre.transformer.CubePagerTransformer
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCreatorInfoModel
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreDataProvider
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreEventsDispatcher
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreStateRepository
import tv.twitch.android.shared.creator.briefs.theatre.data.model.BriefTheatreState
import tv.twitch.android.shared.creator.briefs.theatre.data.model.BriefTheatreStateChangeEvent
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefsTheatreEvent
import tv.twitch.android.shared.creator.briefs.theatre.data.model.SeenCreatorBriefsTheatreResult
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsTheatreTracker
import tv.twitch.android.shared.creator.briefs.tracking.StoriesLatencyTracker
import tv.twitch.android.shared.follow.button.ChannelFollowPubSubEvent
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.Optional

/**
 * selectedCreatorId and selectedStoryId may be null: without a creator id the pager opens on page
 * 0, and the current brief is overridden only when both ids are present.
 */
class StoriesTheatreCreatorPagerPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val viewDelegateFactory: StoriesTheatreCreatorPagerViewDelegateFactory,
    private val adapterBinder: StoriesTheatreCreatorPagerAdapter,
    @get:VisibleForTesting internal val storiesTheatreDataProvider: CreatorBriefsTheatreDataProvider,
    private val theatreStateRepository: CreatorBriefsTheatreStateRepository,
    private val storiesTheatreEventsDispatcher: CreatorBriefsTheatreEventsDispatcher,
    private val storiesApi: CreatorBriefsApi,
    @Named("selectedCreatorId") private val selectedCreatorId: String?,
    @Named("selectedStoryId") private val selectedStoryId: String?,
    private val initialStoriesList: List<CreatorBrief>,
    private val theatreTracker: CreatorBriefsTheatreTracker,
    private val storiesLatencyTracker: StoriesLatencyTracker,
    private val followsManager: FollowsManager,
) : RxPresenter<StoriesTheatreCreatorPagerPresenter.State, StoriesTheatreCreatorPagerViewDelegate>() {

    /**
     * The reducer only returns a new State plus optional actions, and actionHandler performs the
     * side effects for those actions.
     */
    @get:VisibleForTesting
    internal val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        initialState = State(
            currentPage = 0,
            isSwipeEnabled = true
        ),
        actionHandler = { action ->
            when (action) {
                is Action.MaybeFetchMore -> {
                    maybeFetchMoreData(currentPage = action.page)
                }

                is Action.UpdateActiveState -> {
                    updateActiveState(currentPage = action.page)
                }

                Action.CloseTheatre -> {
                    closeTheatre()
                }
            }
        },
        stateUpdater = { state, event ->
            when (event) {
                is Event.PageSelected -> {
                    // Each selection of page N stores N and queues two actions for that same N: a
                    // prefetch check and an update of the active creator.
                    state.copy(
                        currentPage = event.page
                    ) + Action.MaybeFetchMore(page = event.page) + Action.UpdateActiveState(page = event.page)
                }

                Event.EndOfCreatorsReached -> {
                    state + Action.CloseTheatre
                }

                is Event.SwipeEnabledChanged -> {
                    state.copy(isSwipeEnabled = event.isSwipeEnabled).noAction()
                }

                Event.View.DraggedLeft -> {
                    // actionForLeftDrag returns null except on the last page, in which case it
                    // closes the theatre; on a null action only the state is kept.
                    state + actionForLeftDrag(state.currentPage)
                }

                Event.View.DraggedRight -> {
                    state + actionForRightDrag(state.currentPage)
                }
            }
        }
    )

    /**
     * With itemCount 5, a left drag on page 4 closes the theatre and one on page 3 does nothing;
     * with itemCount 0 no page matches.
     */
    private fun actionForLeftDrag(currentPage: Int): Action? {
        return if (currentPage == adapterBinder.itemCount - 1) {
            Action.CloseTheatre
        } else {
            null
        }
    }

    /**
     * A right drag closes the theatre only on the first page, whatever the item count.
     */
    private fun actionForRightDrag(currentPage: Int): Action? {
        return if (currentPage == 0) {
            Action.CloseTheatre
        } else {
            null
        }
    }

    /**
     * Both latency timers are cancelled before the hide request, so an open or change measurement
     * still running does not carry on past the close.
     */
    private fun closeTheatre() {
        storiesLatencyTracker.cancelOpenStoryTimer()
        storiesLatencyTracker.cancelChangeStoryTimer()
        storiesTheatreEventsDispatcher.pushUpdate(
            newData = CreatorBriefsTheatreEvent.HideTheatreAnimated
        )
    }

    /** Binds the view pager to the adapter and selects the initial creator. */
    private fun configureViewPager(viewPager: ViewPager2) {
        // Preload ahead and behind
        viewPager.offscreenPageLimit = CAROUSEL_PRELOAD_ITEM_COUNT
        viewPager.adapter = adapterBinder

        // A null selectedCreatorId gives page 0; otherwise the provider picks the index, including
        // its own default for an unknown id.
        val initialCreatorIndex = selectedCreatorId
            ?.let { storiesTheatreDataProvider.getIndexOfCreatorOrDefault(creatorId = it) }
            ?: 0 // Default to the first creator if no selection

        // The callback is registered before setCurrentItem, so a selection caused by that call
        // goes through the same PageSelected path as a user swipe.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Checking if we need to fetch more is done through the reducer's actions
                stateMachine.pushEvent(
                    event = Event.PageSelected(
                        page = position
                    )
                )
            }
        })

        // The second argument turns off the scroll animation for the first positioning.
        viewPager.setCurrentItem(initialCreatorIndex, false /* Don't animate immediately on open */)

        // Cube rotation effect between creator pages
        viewPager.setPageTransformer(CubePagerTransformer())
    }

    // Seeds the provider with the initial stories and the selected creator's brief before fetching creators
    private fun fetchInitialData() {
        // Seeding comes first so that the brief override and the creator fetch below work on the
        // initial list.
        storiesTheatreDataProvider.setInitialData(initialBriefsList = initialStoriesList)
        // The brief override runs only when both a creator id and a story id were given.
        NullableUtils.ifNotNull(selectedCreatorId, selectedStoryId) { creatorId, storyId ->
            storiesTheatreDataProvider.updateCurrentBriefForCreator(
                creatorId = creatorId,
                briefId = storyId
            )
        }
        storiesTheatreDataProvider.fetchInitialCreators()
    }

    /**
     * Fetches when the page is one of the last two: with itemCount 10, page 8 gives 10 <= 10 and
     * fetches, while page 7 gives 10 <= 9 and does not. Nothing is fetched once the provider
     * reports no more creators.
     */
    private fun maybeFetchMoreData(currentPage: Int) {
        // If the user is on the second to last or last page attempt to fetch more.
        if (storiesTheatreDataProvider.hasMoreCreators() && adapterBinder.itemCount <= currentPage + 2) {
            storiesTheatreDataProvider.fetchNextCreators()
        }
    }

    private fun observeActiveTheatreState() {
        // Keyed by creator id, the map holds the brief expected to be seen next for each creator.
        // It lives as long as this one subscription.
        val lastSeenStoriesMap = HashMap<String, CreatorBrief>()

        theatreStateRepository
            .observeStateChanges()
            .distinctUntilChanged()
            .doOnNext {
                // Because of distinctUntilChanged above, only changes that differ from the
                // previous one are tracked.
                theatreTracker.trackTheatreStateChange(theatreStateChangeEvent = it)
            }
            .directSubscribe {
                // Only the new state is passed on; the previous state in the event is ignored
                // here.
                reportStorySeen(
                    state = it.newState,
                    lastSeenStoriesMap = lastSeenStoriesMap
                )
            }
    }

    /** Emits pairs of (latest follow event, current active state) on each follow event */
    private fun observeFollowStateChanges() {
        // withLatestFrom drops follow events that arrive before the repository has emitted any
        // state. The filter then drops those that arrive while no creator is active.
        val followChanges = followsManager.getFollowPubSubEvents().withLatestFrom(
            theatreStateRepository.observeStateChanges(),
            BiFunction { followEvent: ChannelFollowPubSubEvent, stateChange: BriefTheatreStateChangeEvent ->
                followEvent to stateChange
            }
        ).filter { (_, stateChange) -> stateChange.newState.activeCreator != null }

        followChanges.directSubscribe { (followEvent, state) ->
            state.newState.activeCreator?.let {
                // The follow event is applied to whichever creator is active when it arrives.
                updateCreatorFollowState(
                    creator = it,
                    isFollowing = followEvent.isFollowing
                )
            }
        }
    }

    /** Moves the view pager to the creator requested by theatre events. */
    private fun observePageChangeRequests() {
        // Requests that arrive before the view observer has emitted are dropped, and ifPresent
        // skips them while no view is attached.
        storiesTheatreEventsDispatcher.dataObserver()
            .filter { it is CreatorBriefsTheatreEvent.ChangeCreatorRequested }
            .withLatestFrom(
                viewObserver(),
                BiFunction { event: CreatorBriefsTheatreEvent,
                             viewContainer: Optional<StoriesTheatreCreatorPagerViewDelegate> ->
                    event to viewContainer
                }
            )
            .directSubscribe { (event, viewContainer) ->
                viewContainer.ifPresent { viewDelegate ->
                    val request = event as CreatorBriefsTheatreEvent.ChangeCreatorRequested
                    val targetPage = storiesTheatreDataProvider.getIndexOfCreatorOrDefault(
                        creatorId = request.creatorId
                    )
                    // The pager is set only when the target differs, and any such change comes
                    // back through the page callback as a PageSelected event.
                    if (viewDelegate.viewPager.currentItem != targetPage) {
                        viewDelegate.viewPager.currentItem = targetPage
                    }
                }
            }
    }

    private fun observeSwipeEnabled() {
        // ofType both filters and casts, so shouldEnable can be read directly.
        storiesTheatreEventsDispatcher.dataObserver()
            .ofType(CreatorBriefsTheatreEvent.UpdateSwipeEnabledRequested::class.java)
            .directSubscribe { event ->
                stateMachine.pushEvent(
                    event = Event.SwipeEnabledChanged(isSwipeEnabled = event.shouldEnable)
                )
            }
    }

    /**
     * Reports the active brief as seen unless it is older than the last brief reported for its creator.
     */
    private fun reportStorySeen(
        state: BriefTheatreState,
        lastSeenStoriesMap: HashMap<String, CreatorBrief>
    ) {
        // Nothing is reported without an active creator and brief, or when the creator has no
        // briefs in the provider.
        val activeCreator = state.activeCreator ?: return
        val activeStory = state.activeBrief ?: return

        val briefsForCreator = storiesTheatreDataProvider.getBriefsForCreator(creatorId = activeCreator.id)
        val firstBriefForCreator = briefsForCreator.firstOrNull() ?: return
        val lastBriefForCreator = briefsForCreator.lastOrNull() ?: return

        // With no map entry, the active brief is compared with itself and passes. Otherwise, for
        // briefs A, B, C in time order, seeing B stores C, and a later return to A is skipped
        // because A is older than C.
        val lastSeenStoryForCreator = lastSeenStoriesMap[activeCreator.id] ?: activeStory
        if (activeStory.createdAt.before(lastSeenStoryForCreator.createdAt)) {
            return
        }

        // The summary update is fire-and-forget: both callbacks are empty, so its result and
        // errors are ignored.
        storiesApi.updateBriefSummary(
            channelId = activeCreator.id,
            lastSeenStoryCreatedAt = activeStory.createdAtString
        ).asyncSubscribe({ }, { })

        // If the active brief is not in the list, indexOf returns -1, so adding 1 picks index 0,
        // the first brief.
        val nextStoryInList = briefsForCreator
            .getOrNull(index = briefsForCreator.indexOf(element = activeStory) + NEXT_BRIEF_INTERVAL)

        // Wrap around to the creator's first brief when the active brief is the last one
        val nextBrief = nextStoryInList ?: firstBriefForCreator

        // hasViewedAllBriefs is true only when the active brief is the last element of the
        // creator's list.
        setFragmentResult(
            SeenCreatorBriefsTheatreResult(
                creatorId = activeCreator.id,
                lastSeenCreatorBrief = activeStory,
                newStartingBrief = nextBrief,
                hasViewedAllBriefs = activeStory == lastBriefForCreator
            )
        )
        // The map stores the next brief, not the one just seen, which is what the age check above
        // compares against.
        lastSeenStoriesMap[activeCreator.id] = nextBrief
    }

    private fun setFragmentResult(result: SeenCreatorBriefsTheatreResult) {
        // The result is posted under a fixed request key, inside a bundle under a fixed key, so a
        // listener has to use the same two strings.
        activity.supportFragmentManager.setFragmentResult(
            "StoriesTheatreViewedStoriesRequestKey",
            bundleOf("StoriesTheatreViewedStoriesBundleKey" to result)
        )
    }

    private fun updateActiveState(currentPage: Int) {
        // An index with no creator leaves the active creator in the repository unchanged.
        storiesTheatreDataProvider.getCreatorAtIndex(index = currentPage)?.let {
            theatreStateRepository.setCreator(creator = it)
        }
    }

    private fun updateCreatorFollowState(creator: CreatorBriefCreatorInfoModel, isFollowing: Boolean) {
        storiesTheatreDataProvider.getBriefsForCreator(creatorId = creator.id).forEach {
            // This changes the cached models in place on every brief of the creator, and the value
            // is passed positionally to copy as its first parameter.
            it.creator.followingInfo = it.creator.followingInfo.copy(isFollowing)
        }
    }

    fun show() {
        viewDelegateFactory.inflate()
    }

    fun hide() {
        viewDelegateFactory.detach()
    }

    companion object {
        /**
         * Offset from the active brief's index to the brief that becomes the new starting point.
         */
        private const val NEXT_BRIEF_INTERVAL = 1
        /**
         * Keeps one creator page built on each side of the current one.
         */
        private const val CAROUSEL_PRELOAD_ITEM_COUNT = 1
    }

    data class State(val currentPage: Int, val isSwipeEnabled: Boolean) : PresenterState, ViewDelegateState

    sealed class Event : StateUpdateEvent {
        data class PageSelected(val page: Int) : Event()
        object EndOfCreatorsReached : Event()
        data class SwipeEnabledChanged(val isSwipeEnabled: Boolean) : Event()

        /**
         * These events come from the view delegate through viewEventObserver in init.
         */
        sealed class View : Event(), ViewDelegateEvent {
            object DraggedLeft : View()
            object DraggedRight : View()
        }
    }

    sealed class Action : PresenterAction {
        data class MaybeFetchMore(val page: Int) : Action()
        data class UpdateActiveState(val page: Int) : Action()
        object CloseTheatre : Action()
    }

    init {
        // Everything here, including the subscriptions below, starts when the presenter is
        // constructed, before any view is attached.
        registerStateMachine(stateMachine = stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        viewEventObserver().directSubscribe {
            stateMachine.pushEvent(event = it)
        }

        observeActiveTheatreState()
        observeFollowStateChanges()
        observePageChangeRequests()
        observeSwipeEnabled()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Clearing the repository on detach keeps a later attach from starting with this session's
        // active creator and brief.
        theatreStateRepository.reset()
    }

    override fun attach(viewDelegate: StoriesTheatreCreatorPagerViewDelegate) {
        super.attach(viewDelegate)

        // fetchInitialData runs before configureViewPager so that the initial creator index is
        // looked up in data that has already been seeded.
        fetchInitialData()
        configureViewPager(viewPager = viewDelegate.viewPager)
    }
}

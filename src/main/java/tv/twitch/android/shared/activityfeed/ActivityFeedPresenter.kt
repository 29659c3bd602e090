/*
 * Drives a channel's activity feed list by loading its history once, then streaming live items
 * while the presenter is active, and rendering the result. Data enters only as UpdateEvents pushed
 * into the StateMachine. processStateUpdates turns each event and the current State into a new
 * State plus an optional Action. Actions reach the adapter binder, and every view/state pair is
 * rendered on the view delegate. Items are filtered by the user's category preferences and trimmed
 * to the configured display limit, while the unfiltered list is kept so filters can be re-applied
 * later. Clicks on items open a profile or fetch and show an overflow menu.
 */
package tv.twitch.android.shared.activityfeed

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.activityfeed.data.ActivityFeedHistoryFetcher
import tv.twitch.android.shared.activityfeed.pub.ActivityFeedApi
import tv.twitch.android.shared.activityfeed.pub.ActivityFeedPreferences
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedItemModel
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedItemProvider
import tv.twitch.android.shared.activityfeed.pub.routers.ActivityFeedRouter
import tv.twitch.android.shared.activityfeed.ui.ActivityFeedAdapterBinder
import tv.twitch.android.shared.activityfeed.ui.ActivityFeedClickEvent
import tv.twitch.android.shared.activityfeed.ui.ActivityFeedConfiguration
import tv.twitch.android.shared.activityfeed.ui.ActivityFeedViewDelegate
import tv.twitch.android.shared.activityfeed.ui.overflow.ActivityFeedOverflowMenuPresenter
import tv.twitch.android.shared.activityfeed.ui.overflow.ActivityFeedOverflowMenuViewDelegate
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTrackable
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.analytics.availability.AvailableState
import tv.twitch.android.shared.analytics.availability.CommonUnavailabilityReason
import tv.twitch.android.shared.analytics.availability.UnavailableState
import tv.twitch.android.shared.analytics.availability.registerAvailabilityTracker
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.async

class ActivityFeedPresenter @Inject constructor(
    private val adapterBinder: ActivityFeedAdapterBinder,
    private val activityFeedConfiguration: ActivityFeedConfiguration,
    private val activityFeedItemProvider: ActivityFeedItemProvider,
    private val activityFeedHistoryFetcher: ActivityFeedHistoryFetcher,
    private val activityFeedOverflowMenuPresenter: ActivityFeedOverflowMenuPresenter,
    private val activityFeedPreferences: ActivityFeedPreferences,
    private val channelInfo: ChannelInfo,
    private val activityFeedApi: ActivityFeedApi,
    private val toastUtil: ToastUtil,
    private val router: ActivityFeedRouter,
    availabilityTracker: AvailabilityTracker,
) : RxPresenter<ActivityFeedPresenter.State, ActivityFeedViewDelegate>() {

    /**
     * Every state reports the ActivityFeed availability component. The events state is marked
     * available and the error state unavailable; loading carries neither marker.
     */
    sealed class State : PresenterState, ViewDelegateState, AvailabilityTrackable {
        override val component: AvailabilityComponent
            get() = AvailabilityComponent.ActivityFeed
        object ActivityFeedHistoryLoading : State()
        /**
         * allEvents keeps every item whatever the filters, so a settings change can rebuild
         * displayedEvents from it; displayedEvents is the filtered and limited subset the view
         * shows.
         */
        data class ActivityFeedHistoryEvents(
            val allEvents: List<ActivityFeedItemModel>,
            val displayedEvents: List<ActivityFeedItemModel>,
            val isScrolledBack: Boolean,
            val shouldScrollToNewItem: Boolean
        ) : State(), AvailableState
        data class ActivityFeedError(override val reason: String) : State(), UnavailableState
    }

    sealed class UpdateEvent : StateUpdateEvent {
        data class ActivityFeedHistoryLoaded(val history: List<ActivityFeedItemModel>) : UpdateEvent()
        data class ActivityFeedEventReceived(val event: ActivityFeedItemModel) : UpdateEvent()
        object ActivityFeedLoadFailed : UpdateEvent()
        object ActivityFeedSettingsUpdated : UpdateEvent()
        object ShowLatestRequested : UpdateEvent()

        /**
         * View events come from the view delegate's eventObserver, subscribed in attach until the
         * view detaches.
         */
        sealed class View : UpdateEvent(), ViewDelegateEvent {
            object OnScrolledBack : View()
            object OnScrolledToBottom : View()
        }
    }

    /**
     * Actions are the adapter side effects that go with a state change; they are handled in
     * actionHandler.
     */
    sealed class Action : PresenterAction {
        data class AddActivityFeedHistory(val history: List<ActivityFeedItemModel>) : Action()
        data class AddNewActivityFeedEvent(val event: ActivityFeedItemModel) : Action()
        data class RebindActivityFeedItems(val currentEvents: List<ActivityFeedItemModel>) : Action()
    }

    private val stateMachine = StateMachine<State, UpdateEvent, Action>(
        initialState = State.ActivityFeedHistoryLoading,
        stateUpdater = ::processStateUpdates
    )

    init {
        registerStateMachine(stateMachine)
        registerSubPresentersForLifecycleEvents(activityFeedOverflowMenuPresenter)
        registerAvailabilityTracker(availabilityTracker)

        directSubscribe(viewAndStateObserver()) { (view, state) -> onViewAndStateChanged(view, state) }

        // Action delivery is tied to the active-and-attached stream through switchMapFlowable, so
        // adapter updates follow that lifecycle rather than the state stream.
        directSubscribe(onActiveAndAttachedObservable().switchMapFlowable(stateMachine.observeActions())) { actionHandler(it) }

        directSubscribe(adapterBinder.eventObserver()) { onActivityFeedItemClicked(it) }

        fetchInitialData()
    }

    /**
     * History and rebind both replace the adapter's whole list, while a new event is appended as a
     * single item.
     */
    private fun actionHandler(action: Action) = when (action) {
        is Action.AddActivityFeedHistory -> adapterBinder.setActivityFeedEvents(action.history)
        is Action.AddNewActivityFeedEvent -> adapterBinder.addActivityFeedEvent(action.event)
        is Action.RebindActivityFeedItems -> adapterBinder.setActivityFeedEvents(action.currentEvents)
    }

    private fun fetchInitialData() {
        val itemEvents = activityFeedHistoryFetcher.fetchInitialData(channelInfo.id)
            .async()
            .doOnSuccess { stateMachine.pushEvent(UpdateEvent.ActivityFeedHistoryLoaded(it)) }
            .doOnError {
                stateMachine.pushEvent(UpdateEvent.ActivityFeedLoadFailed)
                toastUtil.showToast(R.string.network_error)
            }
            .onErrorReturn { listOf() }
            .flatMapPublisher {
                onActiveObserver()
            }
            .switchMap {
                when (it) {
                    true -> activityFeedItemProvider.eventObserver()
                    false -> Flowable.empty()
                }
            }
        directSubscribe(itemEvents) { stateMachine.pushEvent(UpdateEvent.ActivityFeedEventReceived(it)) }

    }

    /**
     * Keeps only the newest `limit` items, the tail of the list. With limit 3 and five items,
     * subList(2, 5) returns the last three. A null limit, or a list no longer than the limit,
     * returns the list unchanged.
     */
    private fun getLimitedList(list: List<ActivityFeedItemModel>): List<ActivityFeedItemModel> {
        // The inner `return` exits the function directly, so the elvis branch is used only when
        // the limit is null.
        return activityFeedConfiguration.displayedItemsLimit?.toInt()?.let { limit ->
            return if (list.size > limit) list.subList(list.size - limit, list.size) else list
        } ?: list
    }

    private fun isFilterCategoryEnabled(model: ActivityFeedItemModel): Boolean {
        return activityFeedPreferences.isFilterCategoryEnabled(model.filterCategoryId)
    }

    private fun onActivityFeedItemClicked(event: ActivityFeedClickEvent) {
        when (event) {
            is ActivityFeedClickEvent.UserNameClickedEvent -> {
                router.showProfile(event.userInfo.userId, event.userInfo.userName)
            }
            is ActivityFeedClickEvent.OverflowMenuClickedEvent -> {
                // The user id is sent as a string; on success the overflow menu presenter shows
                // the response, and on error a network-error toast is shown.
                asyncSubscribe(
                    activityFeedApi.getOverflowMenuInfo(event.userInfo.userId.toString()),
                    { overflowMenuInfoResponse ->
                        activityFeedOverflowMenuPresenter.show(overflowMenuInfoResponse)
                    },
                    { toastUtil.showToast(R.string.network_error) }
                )
            }
        }
    }

    private fun onViewAndStateChanged(viewDelegate: ActivityFeedViewDelegate, state: State) {
        // Empty is chosen from displayedEvents, so a feed whose items are all filtered out shows
        // Empty even though allEvents is non-empty.
        val viewState = when (state) {
            is State.ActivityFeedHistoryEvents -> if (state.displayedEvents.isEmpty()) ListViewState.Empty else ListViewState.Loaded
            State.ActivityFeedHistoryLoading -> ListViewState.Loading
            is State.ActivityFeedError -> ListViewState.Error
        }

        viewDelegate.render(
            ActivityFeedViewDelegate.State(
                viewState,
                if (state is State.ActivityFeedHistoryEvents) state.displayedEvents.size else 0,
                isScrolledBack = (state as? State.ActivityFeedHistoryEvents)?.isScrolledBack ?: false,
                snapToBottom = (state as? State.ActivityFeedHistoryEvents)?.shouldScrollToNewItem ?: false
            )
        )
    }


    /**
     * A pure reducer apart from reading the preferences and the configuration; it returns the next
     * state together with at most one adapter action.
     */
    fun processStateUpdates(state: State, updateEvent: UpdateEvent): StateAndAction<State, Action> = when (updateEvent) {
        is UpdateEvent.View.OnScrolledBack -> noAction(
            when (state) {
                is State.ActivityFeedHistoryEvents -> state.copy(isScrolledBack = true, shouldScrollToNewItem = false)
                // Scroll events only matter once events are loaded. Scrolling back turns off
                // auto-scroll to new items, so incoming events don't yank the user down.
                State.ActivityFeedHistoryLoading -> state
                is State.ActivityFeedError -> state
            }
        )

        is UpdateEvent.View.OnScrolledToBottom -> noAction(
            when (state) {
                is State.ActivityFeedHistoryEvents -> state.copy(isScrolledBack = false, shouldScrollToNewItem = false)
                State.ActivityFeedHistoryLoading -> state
                is State.ActivityFeedError -> state
            }
        )

        is UpdateEvent.ActivityFeedLoadFailed ->
            noAction(State.ActivityFeedError(CommonUnavailabilityReason.ApiError.reason))

        is UpdateEvent.ActivityFeedHistoryLoaded -> {
            // History replaces whatever the current state is. The filter runs before the limit, so
            // the limit counts visible items only; allEvents keeps the raw history, and the view
            // is asked to jump to the bottom.
            val filteredList = updateEvent.history.filter { isFilterCategoryEnabled(it) }.let { getLimitedList(it) }
            State.ActivityFeedHistoryEvents(updateEvent.history, filteredList, isScrolledBack = false, shouldScrollToNewItem = true) + Action.AddActivityFeedHistory(filteredList)
        }

        is UpdateEvent.ActivityFeedEventReceived -> {
            // Example: with limit 2, displayed [a, b] and an enabled event c, displayedEvents
            // becomes [b, c], allEvents grows by c, and an add action for c is emitted. A disabled
            // event only grows allEvents and clears the scroll flag.
            val isCategoryEnabled = isFilterCategoryEnabled(updateEvent.event)

            val newState = when (state) {
                State.ActivityFeedHistoryLoading -> state
                is State.ActivityFeedHistoryEvents -> {
                    state.copy(
                        allEvents = state.allEvents + updateEvent.event,
                        // only update displayedEvents when the received event's category is enabled
                        displayedEvents = if (isCategoryEnabled) getLimitedList(state.displayedEvents + updateEvent.event) else state.displayedEvents,
                        shouldScrollToNewItem = isCategoryEnabled
                    )
                }
                is State.ActivityFeedError ->
                    State.ActivityFeedHistoryEvents(
                        allEvents = listOf(updateEvent.event),
                        displayedEvents = listOfNotNull(updateEvent.event.takeIf { isCategoryEnabled }),
                        isScrolledBack = false,
                        shouldScrollToNewItem = isCategoryEnabled
                    )
            }

            // When the category is disabled, null is added, so the new state is produced without
            // any adapter action.
            newState + if (isCategoryEnabled) Action.AddNewActivityFeedEvent(updateEvent.event) else null
        }

        is UpdateEvent.ActivityFeedSettingsUpdated -> when (state) {

            State.ActivityFeedHistoryLoading -> noAction(state)

            is State.ActivityFeedHistoryEvents -> {
                // Filters are re-applied to the full unfiltered list, then limited, and the
                // adapter is rebound to the result. It scrolls to the bottom only when something
                // remains to show.
                val filteredList = getLimitedList(state.allEvents.filter { isFilterCategoryEnabled(it) })

                state
                    .copy(displayedEvents = filteredList, shouldScrollToNewItem = filteredList.isNotEmpty()) +
                    Action.RebindActivityFeedItems(filteredList)
            }

            is State.ActivityFeedError -> noAction(state)
        }

        is UpdateEvent.ShowLatestRequested ->
            noAction(
                when (state) {
                    // Only the scroll flag is set; isScrolledBack is left as it was, so the next
                    // scroll event from the view updates it.
                    State.ActivityFeedHistoryLoading -> state
                    is State.ActivityFeedHistoryEvents -> state.copy(shouldScrollToNewItem = true)
                    is State.ActivityFeedError -> state
                }
            )
    }

    /**
     * The host must supply the bottom sheet and menu views before an overflow click can show a
     * menu.
     */
    fun attachOverflowMenu(bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate, activityFeedOverflowMenuViewDelegate: ActivityFeedOverflowMenuViewDelegate) {
        activityFeedOverflowMenuPresenter.attachViewDelegates(bottomSheetViewDelegate, activityFeedOverflowMenuViewDelegate)
    }

    override fun onActive() {
        super.onActive()
        // Each activation re-filters the current events, so preference changes made while inactive
        // take effect when the feed becomes active again.
        stateMachine.pushEvent(UpdateEvent.ActivityFeedSettingsUpdated)
    }

    fun onBackPressed(): Boolean {
        // The result is whatever the overflow menu presenter returns for the back press.
        return activityFeedOverflowMenuPresenter.onBackPressed()
    }

    fun snapToBottom() {
        stateMachine.pushEvent(UpdateEvent.ShowLatestRequested)
    }

    override fun attach(viewDelegate: ActivityFeedViewDelegate) {
        // The adapter is set and view events are wired into the state machine before the delegate
        // is handed to the base attach; these subscriptions are disposed when the view detaches.
        viewDelegate.setAdapter(adapterBinder.adapter, activityFeedConfiguration.showSeeMoreBelowButton)
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { stateMachine.pushEvent(it) }
        super.attach(viewDelegate)
    }
}

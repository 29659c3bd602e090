/*
 * Drives a single notification view that shows the newest activity feed item for one channel. On
 * construction it loads the channel's history and keeps its latest item. It then streams live
 * items while the presenter is active. Those results and view clicks all go into one state
 * machine, and the view renders that machine's state. Clicks only become actions once an item is
 * shown. Callers read those actions through observeNotificationClickEvents and toggle the view
 * with show and hide.
 */
package tv.twitch.android.shared.activityfeed.ui.notification

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.activityfeed.data.ActivityFeedHistoryFetcher
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedItemModel
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedItemProvider
import tv.twitch.android.shared.activityfeed.ui.ActivityFeedModel
import tv.twitch.android.shared.activityfeed.ui.ActivityFeedModelFactory

class ActivityFeedNotificationPresenter @Inject constructor(
        private val activityFeedHistoryFetcher: ActivityFeedHistoryFetcher,
        private val activityFeedItemProvider: ActivityFeedItemProvider,
        private val activityFeedModelFactory: ActivityFeedModelFactory,
        private val channelInfo: ChannelInfo,
        private val viewFactory: ActivityFeedNotificationViewFactory)
    : RxPresenter<ActivityFeedNotificationPresenter.State, ActivityFeedNotificationViewDelegate>() {

    /**
     * Starts as NoRecentActivity, so the view stays hidden until history or a live item arrives;
     * every event is run through processStateUpdate.
     */
    private val stateMachine = StateMachine(initialState = State.NoRecentActivity, stateUpdater = ::processStateUpdate)

    init {
        registerStateMachine(stateMachine)

        registerWithContainer(viewFactory)
        renderViewOnStateChange()

        // View clicks go through the same state machine as data events, so each click is judged
        // against whatever state is current.
        directSubscribe(viewEventObserver()) {
            stateMachine.pushEvent(it)
        }
        fetchLatestActivityFeedEvents()
    }

    private fun fetchLatestActivityFeedEvents() {
        activityFeedHistoryFetcher
                .fetchInitialData(channelInfo.id)
                .doOnSuccess {
                    // Only a successful fetch pushes history. Because onErrorReturn comes after
                    // this, a failed fetch pushes nothing and the state stays NoRecentActivity,
                    // yet the live stream below still starts.
                    stateMachine.pushEvent(Event.ActivityFeedHistoryFetched(it))
                }
                .onErrorReturn { emptyList() }
                .flatMapPublisher { onActiveObserver() }
                .switchMap {
                    // switchMap drops the previous inner stream whenever a new active flag
                    // arrives. Going inactive swaps live items for an empty stream, which stops
                    // them, and going active again subscribes afresh.
                    if (it) {
                        activityFeedItemProvider.eventObserver()
                    } else {
                        Flowable.empty<ActivityFeedItemModel>()
                    }
                }
                .let { events ->
                    asyncSubscribe(events) {
                        // Each live item replaces whatever is shown (see the
                        // ActivityFeedEventReceived branch).
                        stateMachine.pushEvent(Event.ActivityFeedEventReceived(it))
                    }
                }
    }

    internal fun processStateUpdate(state: ActivityFeedNotificationPresenter.State, event: ActivityFeedNotificationPresenter.Event): StateAndAction<ActivityFeedNotificationPresenter.State, ActivityFeedNotificationPresenter.Action> {
        // Maps the current state and an event to the next state plus an optional action; a click
        // is the only event that can produce an action.
        return when (event) {
            is ActivityFeedNotificationPresenter.Event.View.NotificationClicked -> {
                when (state) {
                    // A click with nothing shown is dropped, so observers of click events never
                    // hear about it.
                    State.NoRecentActivity -> noAction(state)
                    is State.HasLatestActivity -> state + Action.NotifyClickEvent
                }
            }
            is Event.ActivityFeedEventReceived -> {
                // A live item always becomes the shown item, whatever the current state and
                // whatever its timestamp is.
                val model = activityFeedModelFactory.parseActivityFeedItemModel(event.event)
                noAction(State.HasLatestActivity(model))
            }
            is Event.ActivityFeedHistoryFetched -> {
                // Picks the newest item by timestamp: for timestamps 5, 9 and 7, the item with 9
                // is shown. An empty list gives null and resets to NoRecentActivity.
                val latestModel = event.history.maxByOrNull { it.timestamp }
                if (latestModel == null) {
                    noAction(State.NoRecentActivity)
                } else {
                    val model = activityFeedModelFactory.parseActivityFeedItemModel(latestModel)
                    noAction(State.HasLatestActivity(model))
                }
            }
        }
    }

    fun hide() {
        // Delegates to the view factory; calling show afterwards inflates the view again through
        // the same factory.
        viewFactory.detach()
    }

    fun observeNotificationClickEvents(): Flowable<Unit> {
        // NotifyClickEvent is the only Action, so mapping each action to Unit loses nothing.
        return stateMachine
                .observeActions()
                .map { Unit }
    }

    fun show() {
        viewFactory.inflate()
    }

    sealed class Action : PresenterAction {
        object NotifyClickEvent : Action()
    }

    sealed class State : PresenterState, ViewDelegateState {

        data class HasLatestActivity(val model: ActivityFeedModel) : State()

        object NoRecentActivity : State()
    }

    sealed class Event : StateUpdateEvent {

        data class ActivityFeedHistoryFetched(val history: List<ActivityFeedItemModel>) : Event()

        data class ActivityFeedEventReceived(val event: ActivityFeedItemModel) : Event()

        sealed class View : Event(), ViewDelegateEvent {
            object NotificationClicked : View()
        }
    }
}

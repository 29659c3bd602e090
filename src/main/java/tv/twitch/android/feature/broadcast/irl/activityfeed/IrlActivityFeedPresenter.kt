/*
 * Runs a state machine that tracks whether the IRL activity feed is visible and whether it is
 * expanded, and drives two sub-presenters from it: the notification presenter (show/hide) and the
 * feed presenter (snap to bottom). Input reaches the machine from three places: setVisibility,
 * view events, and notification clicks. processStateUpdate turns each event into a new state plus
 * optional actions, and handleAction carries those actions out on the sub-presenters. attach must
 * run before the sub-presenters have any view to show in.
 */
package tv.twitch.android.feature.broadcast.irl.activityfeed

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.activityfeed.ActivityFeedPresenter
import tv.twitch.android.shared.activityfeed.ui.notification.ActivityFeedNotificationPresenter

/**
 * Combines the [ActivityFeedNotificationPresenter] with the [ActivityFeedPresenter].
 */
class IrlActivityFeedPresenter @Inject internal constructor(
    private val activityFeedNotificationPresenter: ActivityFeedNotificationPresenter,
    private val activityFeedPresenter: ActivityFeedPresenter,
) : RxPresenter<IrlActivityFeedPresenter.State, IrlActivityFeedViewDelegate>() {

    /**
     * isVisible follows setVisibility, and isExpanded flips on every ActivityFeedClick.
     */
    data class State(val isVisible: Boolean, val isExpanded: Boolean) : PresenterState, ViewDelegateState

    sealed class Action : PresenterAction {

        /**
         * Updates the visibility of the activity feed notification.
         *
         * @param isVisible true if visible, false otherwise.
         */
        data class SetActivityNotificationVisibility(val isVisible: Boolean) : Action()

        object ScrollToBottomOfExpandedActivityFeed : Action()
    }

    sealed class Event : StateUpdateEvent {

        /**
         * Updates the visibility of [IrlActivityFeedViewDelegate].
         *
         * @param isVisible true if visible, false otherwise.
         */
        data class VisibilityUpdated(val isVisible: Boolean) : Event()

        sealed class View : Event(), ViewDelegateEvent {

            object ActivityFeedClick : View()
        }
    }

    /**
     * Starts hidden and collapsed, so the first click expands the feed.
     */
    private val stateMachine = StateMachine(
        initialState = State(isVisible = false, isExpanded = false),
        actionHandler = ::handleAction,
        stateUpdater = ::processStateUpdate,
    )

    init {
        registerStateMachine(stateMachine)
        registerSubPresentersForLifecycleEvents(activityFeedNotificationPresenter, activityFeedPresenter)
        renderViewOnStateChange()

        // A tap on the notification is mapped to the same ActivityFeedClick as a view click, so
        // both toggle expansion the same way.
        directSubscribe(viewEventObserver()) { event -> stateMachine.pushEvent(event) }
        directSubscribe(activityFeedNotificationPresenter.observeNotificationClickEvents()) {
            stateMachine.pushEvent(Event.View.ActivityFeedClick)
        }
    }

    private fun handleAction(action: Action) {
        when (action) {
            is Action.SetActivityNotificationVisibility -> {
                if (action.isVisible) activityFeedNotificationPresenter.show()
                else activityFeedNotificationPresenter.hide()
            }
            Action.ScrollToBottomOfExpandedActivityFeed -> activityFeedPresenter.snapToBottom()
        }
    }

    /**
     * When the feed becomes visible, the notification is shown only if the feed is collapsed; for
     * example, isExpanded=true gives SetActivityNotificationVisibility(false), which hides it.
     * VisibilityUpdated(false) emits no action, because takeIf returns null.
     */
    private fun processStateUpdate(state: State, event: Event): StateAndAction<State, Action> = when (event) {
        is Event.VisibilityUpdated -> {
            state.copy(isVisible = event.isVisible)
                .plus(Action.SetActivityNotificationVisibility(!state.isExpanded).takeIf { event.isVisible })
        }
        // The new notification visibility is the old isExpanded value. Going from collapsed to
        // expanded gives hide plus a scroll to the bottom. Going from expanded to collapsed gives
        // show with no scroll.
        Event.View.ActivityFeedClick -> {
            val isExpanded = !state.isExpanded
            state.copy(isExpanded = isExpanded)
                .plus(
                    listOfNotNull(
                        Action.SetActivityNotificationVisibility(state.isExpanded),
                        Action.ScrollToBottomOfExpandedActivityFeed.takeIf { isExpanded }
                    )
                )
        }
    }

    /**
     * Sets the visibility of the [IrlActivityFeedViewDelegate].
     *
     * @param isVisible true if visible, false otherwise.
     */
    fun setVisibility(isVisible: Boolean) {
        stateMachine.pushEvent(Event.VisibilityUpdated(isVisible))
    }

    /**
     * Once super.attach has run, the notification presenter gets the delegate's container and the
     * feed presenter gets its view delegate.
     */
    override fun attach(viewDelegate: IrlActivityFeedViewDelegate) {
        super.attach(viewDelegate)
        activityFeedNotificationPresenter.setViewDelegateContainer(viewDelegate.activityFeedNotificationContainer)
        activityFeedPresenter.attach(viewDelegate.activityFeedViewDelegate)
    }
}

/*
 * Runs the stream manager settings screen through a state machine whose only state is whether
 * stream stats are shown, seeded from app settings. View events from the attached delegate go into
 * the machine. A toggle updates the state and emits an action that saves the new value, and every
 * state change re-renders the view. The activity feed settings sub-presenter shares this lifecycle
 * and is attached to the delegate's nested delegate.
 */
package tv.twitch.android.feature.stream.manager.settings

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
import tv.twitch.android.shared.activity.feed.settings.ActivityFeedSettingsPresenter
import tv.twitch.android.shared.preferences.AppSettingsManager

class StreamManagerSettingsPresenter @Inject constructor(
    private val activityFeedSettingsPresenter: ActivityFeedSettingsPresenter,
    private val appSettingsManager: AppSettingsManager,
    streamManagerSettingsTracker: StreamManagerSettingsTracker,
) : RxPresenter<StreamManagerSettingsPresenter.State, StreamManagerSettingsViewDelegate>() {
    /**
     * The initial value is read once at construction, so later changes made elsewhere to the
     * setting are not picked up.
     */
    private val stateMachine = StateMachine(
        State(
            isStreamStatsEnabled = appSettingsManager.showStreamStatsHeader
        ),
        stateUpdater = ::processStateUpdates,
        actionHandler = ::handleActions,
    )

    init {
        registerSubPresentersForLifecycleEvents(activityFeedSettingsPresenter)

        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        // The page view is recorded when the presenter is built, not each time a view is attached.
        streamManagerSettingsTracker.trackStreamManagerSettingsPageView(SCREENNAME_SETTINGS)
    }

    private fun handleActions(action: Action) {
        when (action) {
            is Action.UpdateShowStreamStats -> appSettingsManager.showStreamStatsHeader =
                action.isEnabled
        }
    }

    /**
     * Example: with isStreamStatsEnabled true, toggling off gives a state of false plus
     * UpdateShowStreamStats(false), and handleActions then stores false in showStreamStatsHeader.
     */
    private fun processStateUpdates(state: State, updateEvent: UpdateEvent):
            StateAndAction<State, Action> = when (updateEvent) {
        is UpdateEvent.ViewEvent.SeeStreamStatsEnabledToggled -> state.copy(isStreamStatsEnabled = updateEvent.isStreamStatsEnabled) + Action.UpdateShowStreamStats(
            updateEvent.isStreamStatsEnabled
        )
    }

    sealed class Action : PresenterAction {
        data class UpdateShowStreamStats(val isEnabled: Boolean) : Action()
    }

    companion object {
        private const val SCREENNAME_SETTINGS = "live_dashboard_options"
    }

    sealed class UpdateEvent : StateUpdateEvent {
        sealed class ViewEvent : UpdateEvent(), ViewDelegateEvent {
            data class SeeStreamStatsEnabledToggled(val isStreamStatsEnabled: Boolean) : ViewEvent()
        }
    }

    override fun attach(viewDelegate: StreamManagerSettingsViewDelegate) {
        super.attach(viewDelegate)
        // Every delegate event is forwarded unchanged. This is only valid because the view event
        // type is also an UpdateEvent.
        directSubscribe(viewDelegate.eventObserver()) { event ->
            stateMachine.pushEvent(event)
        }
        activityFeedSettingsPresenter.attach(viewDelegate.activityFeedSettingsViewDelegate)
    }

    data class State(
        val isStreamStatsEnabled: Boolean,
    ) : PresenterState, ViewDelegateState
}

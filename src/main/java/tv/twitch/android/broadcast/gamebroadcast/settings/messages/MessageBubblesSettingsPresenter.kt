/*
 * Shows and edits which message bubbles appear during a game broadcast. When the presenter becomes
 * active, it fetches activity feed filter categories for the signed-in user and turns them into
 * toggle rows for the adapter. Toggle events from the adapter and the master visibility switch
 * from the view become update events for a single state machine. processStateUpdates turns each
 * event into a new State and an optional Action. handleActions then carries out the side effects:
 * it writes broadcasting preferences, records tracking events and fills the adapter. The state
 * machine holds all screen state, and the view is rendered whenever that state changes.
 */
package tv.twitch.android.broadcast.gamebroadcast.settings.messages

import javax.inject.Inject

import androidx.annotation.VisibleForTesting
import tv.twitch.android.broadcast.gamebroadcast.settings.StreamControlsSettingsTracker
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.activityfeed.pub.ActivityFeedApi
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedFilterCategory
import tv.twitch.android.shared.activityfeed.ui.getDisplayName
import tv.twitch.android.shared.broadcast.models.StreamControlsAlertType
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences

class MessageBubblesSettingsPresenter @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val activityFeedApi: ActivityFeedApi,
    private val adapterBinder: MessageBubblesSettingsAdapterBinder,
    private val broadcastingPrefs: BroadcastingSharedPreferences,
    private val settingsTracker: StreamControlsSettingsTracker) :
    RxPresenter<MessageBubblesSettingsPresenter.State, MessageBubbleSettingsViewDelegate>() {

    /**
     * showAnyMessageBubbles is the master switch, and streamAlertsState holds the per-type rows;
     * both stay in this one immutable value that the state machine replaces on every event.
     */
    data class State(val showAnyMessageBubbles: Boolean,
                     val streamAlertsState: StreamAlertsState) : PresenterState, ViewDelegateState

    /**
     * Only Loaded carries rows, so per-type toggles can only be applied to the state while the
     * screen is in that case.
     */
    sealed class StreamAlertsState {
        data class Loaded(val messageBubbleSettings: List<MessageBubbleSettingViewModel>) : StreamAlertsState()
        object Loading : StreamAlertsState()
        object LoadSettingsFailed : StreamAlertsState()
    }

    sealed class UpdateEvent : StateUpdateEvent {
        object FetchActivityFeedSettingsStarted : UpdateEvent()
        object FilterCategoriesFetchFailed : UpdateEvent()
        data class StreamAlertsToggleUpdated(val type: StreamControlsAlertType,
                                             val isChecked: Boolean) : UpdateEvent()
        data class FilterCategoriesFetched(val filterCategories: List<ActivityFeedFilterCategory>) : UpdateEvent()
        data class AllMessageBubblesVisibilityToggled(val showMessageBubbles: Boolean) : UpdateEvent()
    }

    /**
     * Actions are the side effects returned together with a new state; they run in handleActions,
     * not inside the pure state updater.
     */
    sealed class Action : PresenterAction {
        data class UpdateStreamAlertsSetting(val type: StreamControlsAlertType, val isChecked: Boolean) : Action()
        data class InitializeActivityFeedSettings(val settings: List<MessageBubbleSettingViewModel>) : Action()
        data class UpdateMessageBubblesVisibility(val showMessageBubbles: Boolean) : Action()
    }

    override fun attach(viewDelegate: MessageBubbleSettingsViewDelegate) {
        super.attach(viewDelegate)
        // The adapter comes from the binder and is set again on every attach, while view events
        // are dropped at detach and subscribed again on the next attach.
        viewDelegate.setAdapter(adapterBinder.adapter)
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            onViewEventReceived(it)
        }
    }

    override fun onActive() {
        super.onActive()
        // Settings are fetched on each activation; the request is disposed when the presenter goes
        // inactive, so a returning user triggers a fresh fetch.
        fetchFilterCategories()
        settingsTracker.trackMessageBubbleSettingsShown()
    }

    /**
     * The initial master switch value is read from preferences once, at construction; rows start
     * as Loading until a fetch result arrives.
     */
    private val stateMachine = StateMachine(
        initialState = State(broadcastingPrefs.showMessageBubbles, StreamAlertsState.Loading),
        actionHandler = ::handleActions,
        stateUpdater = ::processStateUpdates
    )

    init {
        // The state machine is declared above this init block, so it already exists when it is
        // registered here, because Kotlin runs property initializers and init blocks in
        // declaration order.
        registerStateMachine(stateMachine)
        renderViewOnStateChange()

        directSubscribe(adapterBinder.eventObserver()) {
            // Row toggles from the adapter go through the state machine instead of writing
            // preferences directly, so they are dropped while no settings are loaded.
            stateMachine.pushEvent(UpdateEvent.StreamAlertsToggleUpdated(it.model, it.isEnabled))
        }
    }

    private fun onViewEventReceived(event: MessageBubbleSettingsViewDelegate.Event) {
        when (event) {
            is MessageBubbleSettingsViewDelegate.Event.AllMessageBubblesVisibilityToggled -> {
                stateMachine.pushEvent(UpdateEvent.AllMessageBubblesVisibilityToggled(event.showMessageBubbles))
            }
            is MessageBubbleSettingsViewDelegate.Event.RetryActivityFilterCategoriesFetchRequested -> {
                // A retry runs the same fetch path, which first moves the rows back to Loading.
                fetchFilterCategories()
            }
        }
    }

    @VisibleForTesting
    internal fun handleActions(action: Action) {
        when (action) {
            is Action.InitializeActivityFeedSettings -> adapterBinder.setMessageBubblesSettings(action.settings)
            is Action.UpdateStreamAlertsSetting -> {
                // This persists the toggle for one alert type and then reports the new value to
                // tracking.
                broadcastingPrefs.setMessageBubbleToggle(action.type, action.isChecked)
                settingsTracker.trackShowMessageBubbleTypeToggled(action.type, action.isChecked)
            }
            is Action.UpdateMessageBubblesVisibility -> {
                // Writing this preference changes the stored master switch that the initial State
                // is read from on later constructions.
                broadcastingPrefs.showMessageBubbles = action.showMessageBubbles
                settingsTracker.trackShowMessageBubblesToggled(action.showMessageBubbles)
            }
        }
    }

    /**
     * 1. [UpdateEvent.FetchActivityFeedSettingsStarted] -> Show loading state
     * 2. [UpdateEvent.FilterCategoriesFetched] -> Update loaded settings and update adapter
     * 3. [UpdateEvent.FilterCategoriesFetchFailed] -> show error state
     */
    @VisibleForTesting
    internal fun processStateUpdates(state: State, event: UpdateEvent): StateAndAction<State, Action> {
        return when (event) {
            is UpdateEvent.FetchActivityFeedSettingsStarted ->
                state.copy(streamAlertsState = StreamAlertsState.Loading).noAction()
            is UpdateEvent.FilterCategoriesFetched -> {
                val messageBubbleSettings = getMessageBubbleSettings(event.filterCategories)
                state.copy(streamAlertsState = StreamAlertsState.Loaded(messageBubbleSettings)) +
                        Action.InitializeActivityFeedSettings(messageBubbleSettings)
            }
            is UpdateEvent.FilterCategoriesFetchFailed ->
                state.copy(streamAlertsState = StreamAlertsState.LoadSettingsFailed).noAction()
            is UpdateEvent.StreamAlertsToggleUpdated -> {
                // A toggle that arrives while rows are Loading or LoadSettingsFailed leaves the
                // state unchanged and emits no action, so nothing is saved.
                when (val streamAlertsState = state.streamAlertsState) {
                    is StreamAlertsState.Loading, is StreamAlertsState.LoadSettingsFailed ->
                        state.noAction()
                    is StreamAlertsState.Loaded -> {
                        val updatedSettings = streamAlertsState.messageBubbleSettings.map {
                            // Rows are matched to the event by comparing alert types with ==. For
                            // example, toggling MutedMicWarning off copies only that row with
                            // isToggled false and keeps every other row unchanged.
                            if (it.messageBubbleType == event.type) {
                                it.copy(isToggled = event.isChecked)
                            } else it
                        }

                        // The new state and the persist action come out together, so the on-screen
                        // rows and the stored preference receive the same value.
                        state.copy(streamAlertsState = StreamAlertsState.Loaded(updatedSettings)) +
                                Action.UpdateStreamAlertsSetting(event.type, event.isChecked)
                    }
                }
            }
            is UpdateEvent.AllMessageBubblesVisibilityToggled ->
                state.copy(showAnyMessageBubbles = event.showMessageBubbles) +
                        Action.UpdateMessageBubblesVisibility(event.showMessageBubbles)
        }
    }

    private fun fetchFilterCategories() {
        // Loading is pushed before the request starts, so a retry after LoadSettingsFailed shows
        // loading at once. Success and failure each push exactly one follow-up event.
        stateMachine.pushEvent(UpdateEvent.FetchActivityFeedSettingsStarted)
        asyncSubscribe(
            activityFeedApi.getActivityFeedFilterCategories(accountManager.userId.toString()),
            { stateMachine.pushEvent(UpdateEvent.FilterCategoriesFetched(it)) },
            { stateMachine.pushEvent(UpdateEvent.FilterCategoriesFetchFailed) },
            DisposeOn.INACTIVE
        )
    }

    /**
     * The rows are built in a fixed order: chat messages first, then one row per fetched category
     * in the order received, then the muted mic warning last. With two categories this gives four
     * rows. Each row's starting toggle value comes from the stored preference for its type.
     */
    private fun getMessageBubbleSettings(filterCategories: List<ActivityFeedFilterCategory>) =
        listOf(MessageBubbleSettingViewModel(
            StreamControlsAlertType.ChatMessages,
            StringResource.fromStringId(R.string.message_bubble_toggle_chat),
            broadcastingPrefs.shouldShowMessageBubblesOfType(StreamControlsAlertType.ChatMessages)))
            .plus(filterCategories.map {
                // Each category becomes an ActivityFeedEvent alert type keyed by its id, so its
                // toggle is stored under that id.
                MessageBubbleSettingViewModel(StreamControlsAlertType.ActivityFeedEvent(it.id),
                    it.getDisplayName(),
                    broadcastingPrefs.shouldShowMessageBubblesOfType(StreamControlsAlertType.ActivityFeedEvent(it.id)))
            }).plus(listOf(MessageBubbleSettingViewModel(
            StreamControlsAlertType.MutedMicWarning,
            StringResource.fromStringId(R.string.muted_mic_warning),
            broadcastingPrefs.shouldShowMessageBubblesOfType(StreamControlsAlertType.MutedMicWarning))))
}

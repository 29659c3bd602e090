/*
 * Drives the community points button by folding several inputs into one State held by a state
 * machine: button state from the provider, chat tray, keyboard, rewards drawer, screen orientation
 * and watch streak milestone state. Each input is pushed as an UpdateEvent, processStateUpdate
 * returns the next State with an optional Action, and handleAction carries out that side effect.
 * Every State change is turned into a view state and rendered, and it also feeds availability and
 * claim-impression tracking. View events from the attached delegate start claims, clear finished
 * animations and emit ButtonClicked to outside listeners. Button-state and chat-tray subscriptions
 * last only while the presenter is active, and view-event subscriptions only while a view is
 * attached.
 */
package tv.twitch.android.shared.community.points.presenters

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.communitypoints.ActiveClaimModel
import tv.twitch.android.models.communitypoints.ClaimCommunityPointsStatus
import tv.twitch.android.provider.experiments.helpers.CheerIconExperiment
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.community.points.core.CommunityPointsTracker
import tv.twitch.android.shared.community.points.models.CommunityPointsButtonState
import tv.twitch.android.shared.community.points.models.claimId
import tv.twitch.android.shared.community.points.models.getAvailability
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsButtonViewDelegate
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayState
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestoneState
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksPreferences
import tv.twitch.android.util.Optional
import tv.twitch.android.util.ToastUtil

/**
 * Renders the community points button from a state machine whose single State is built from the
 * provider's button state, chat tray, keyboard, rewards drawer, orientation and watch streak
 * inputs.
 */
class CommunityPointsButtonPresenter @Inject constructor(
    private val context: Context,
    private val communityPointsButtonStateProvider: CommunityPointsButtonStateProvider,
    private val inputMethodManager: InputMethodManagerWrapper,
    private val chatTrayStateProvider: DataProvider<ChatTrayState>,
    private val experience: Experience,
    private val communityPointsTracker: CommunityPointsTracker,
    private val availabilityTracker: AvailabilityTracker,
    private val toastUtil: ToastUtil,
    private val watchStreaksDataProvider: DataProvider<WatchStreakMilestoneState>,
    private val watchStreaksPreferences: WatchStreaksPreferences,
    private val cheerIconExperiment: CheerIconExperiment
) : RxPresenter<CommunityPointsButtonPresenter.State, CommunityPointsButtonViewDelegate>() {

    /**
     * Snapshot of every input that affects the button; each field is changed only by its matching
     * UpdateEvent in processStateUpdate.
     */
    data class State(
        val buttonState: CommunityPointsButtonState,
        val isLandscape: Boolean,
        val isRewardsDrawerOpen: Boolean,
        val isChatTrayOpen: Boolean,
        val isKeyboardOpen: Boolean,
        val watchStreakMilestoneState: WatchStreakMilestoneState?
    ) : PresenterState

    private val stateMachine: StateMachine<State, UpdateEvent, Action>
    /**
     * Outbound events for other components; only ButtonClicked is ever pushed, from a click on the
     * attached view.
     */
    private val presenterEventDispatcher = EventDispatcher<PresenterEvent>()
    val eventObserver: Flowable<PresenterEvent> = presenterEventDispatcher.eventObserver()

    init {
        // Starts Hidden with drawer, tray and keyboard closed and no milestone state; orientation
        // is read once here and then kept current by ConfigurationChanged events.
        val defaultState = State(
            buttonState = CommunityPointsButtonState.Hidden,
            isLandscape = experience.isLandscapeMode(context),
            isRewardsDrawerOpen = false,
            isChatTrayOpen = false,
            isKeyboardOpen = false,
            watchStreakMilestoneState = null
        )

        stateMachine = StateMachine(
            initialState = defaultState,
            stateUpdater = ::processStateUpdate,
            actionHandler = ::handleAction
        )
        // The machine is assigned and registered before any subscription below is made, so events
        // pushed by those subscriptions always reach it.
        registerStateMachine(stateMachine)

        // distinctUntilChanged compares the whole view-and-view-state pair, so render runs only
        // when the derived view state or the delegate changes, not on every State emission.
        val statesObserver = viewAndStateObserver()
            .map { (viewDelegate, state) -> viewDelegate to createViewState(state) }
            .distinctUntilChanged()
        directSubscribe(statesObserver) { (viewDelegate, state) -> viewDelegate.render(state) }

        trackAvailability()

        trackClaimImpression()

        observeConfigurationChanges()

        observeWatchStreakMilestoneState()

        stopAnimationsOnInactive()
    }

    /**
     * Positional flags: the first is true only while the chat tray is closed; the second is true
     * when the keyboard is open or, in landscape, the drawer is closed. Example: landscape, drawer
     * closed, keyboard closed gives true; opening the drawer makes it false unless the keyboard is
     * also open.
     */
    private fun createViewState(state: State): CommunityPointsButtonViewDelegate.ViewState {
        return CommunityPointsButtonViewDelegate.ViewState(
            !state.isChatTrayOpen,
            state.isKeyboardOpen || (!state.isRewardsDrawerOpen && state.isLandscape),
            state.buttonState,
            shouldShowNewItemIndicator(state.watchStreakMilestoneState),
            cheerIconExperiment.isInCheerIconExperiment()
        )
    }

    fun onCommunityPointsRewardsDrawerToggled(isOpen: Boolean) {
        stateMachine.pushEvent(UpdateEvent.RewardsDrawerVisibilityChanged(isOpen))
    }

    fun onKeyboardVisibilityChanged(isOpen: Boolean) {
        stateMachine.pushEvent(UpdateEvent.KeyboardVisibilityChanged(isOpen))
    }

    /**
     * Runs the side effects returned by processStateUpdate.
     */
    private fun handleAction(action: Action) {
        when (action) {
            is Action.ShowErrorToast -> {
                toastUtil.showLongToast(R.string.claim_error_message)
                // Reports the error as handled to the provider right after the toast is shown.
                communityPointsButtonStateProvider.onClaimErrorHandled()
            }
            is Action.TryHideNewItemIndicator -> {
                // The preference is written only while the indicator would still show, so later
                // clicks do nothing once it is set.
                if (shouldShowNewItemIndicator(action.watchStreakMilestoneState)) {
                    watchStreaksPreferences.userHasSeenCommunityPointsIconNewIndicator = true
                }
            }
        }
    }

    /**
     * The keyboard is hidden before the claim is handed to the provider.
     */
    private fun handleClaim(claimModel: ActiveClaimModel, viewDelegate: CommunityPointsButtonViewDelegate) {
        inputMethodManager.hideKeyboardImmediate(viewDelegate.contentView)
        communityPointsButtonStateProvider.handleClaim(claimModel)
    }

    private fun observeConfigurationChanges() {
        // Orientation is read again on each configuration change, because State keeps only the
        // value read in init.
        directSubscribe(configurationChangedObserver) {
            stateMachine.pushEvent(
                UpdateEvent.ConfigurationChanged(
                    experience.isLandscapeMode(context)
                )
            )
        }
    }

    private fun observeWatchStreakMilestoneState() {
        directSubscribe(watchStreaksDataProvider.dataObserver()) { watchStreakMilestoneState ->
            stateMachine.pushEvent(
                UpdateEvent.WatchStreakMilestoneStateUpdated(watchStreakMilestoneState)
            )
        }
    }

    /**
     * Pure reducer: builds the next State from the current one and the event, and returns at most
     * one Action for handleAction.
     */
    private fun processStateUpdate(state: State, event: UpdateEvent): StateAndAction<State, Action> {
        return when (event) {
            is UpdateEvent.ButtonStateChanged -> {
                // Only an Enabled state can carry a claim status; every other state, or a null
                // status, gives null here and so no toast.
                val buttonState = (event.state as? CommunityPointsButtonState.Enabled)?.claimStatus
                val newState = state.copy(buttonState = event.state)
                // A finished claim that did not succeed shows an error toast
                newState + if (buttonState != null && buttonState != ClaimCommunityPointsStatus.SUCCESS) {
                    Action.ShowErrorToast
                } else {
                    null
                }
            }
            is UpdateEvent.RewardsDrawerVisibilityChanged -> {
                state.copy(isRewardsDrawerOpen = event.isOpen).noAction()
            }
            is UpdateEvent.ChatTrayVisibilityChanged -> {
                state.copy(isChatTrayOpen = event.isOpen).noAction()
            }
            is UpdateEvent.KeyboardVisibilityChanged -> {
                state.copy(isKeyboardOpen = event.isOpen).noAction()
            }
            is UpdateEvent.ConfigurationChanged -> {
                state.copy(isLandscape = event.isLandscape).noAction()
            }
            is UpdateEvent.WatchStreakMilestoneStateUpdated -> {
                state.copy(watchStreakMilestoneState = event.milestoneState).noAction()
            }
            is UpdateEvent.CommunityPointsButtonClicked -> {
                // State is left unchanged; the current milestone state travels with the action so
                // handleAction can decide whether to mark the indicator as seen.
                state + Action.TryHideNewItemIndicator(state.watchStreakMilestoneState)
            }
        }
    }

    private fun removeMultiplierEarned() {
        communityPointsButtonStateProvider.onMultiplierUpdateAnimationEnd()
    }

    private fun removePointGain() {
        communityPointsButtonStateProvider.onPointGainAnimationEnd()
    }

    /**
     * False for null or any non-Enabled milestone state, and false for every state once the user
     * has seen the indicator.
     */
    private fun shouldShowNewItemIndicator(state: WatchStreakMilestoneState?): Boolean {
        val isNotDismissedByUser = state is WatchStreakMilestoneState.Enabled &&
            !watchStreaksPreferences.userHasSeenCommunityPointsIconNewIndicator

        return isNotDismissedByUser
    }

    private fun stopAnimationsOnInactive() {
        // withLatestFrom pairs each active/attached change with the most recent view, so changes
        // emitted before any view is observed are dropped.
        directSubscribe(onActiveAndAttachedObservable().withLatestFrom(viewObserver()) { active, view -> active to view }) {
            val (isActive, viewDelegate) = it
            // Animations are stopped as soon as the presenter is inactive or detached, and only
            // when a view is present.
            if (!isActive.isActiveAndAttached) {
                viewDelegate.ifPresent { viewDelegate ->
                    viewDelegate.stopAnimations()
                }
            }
        }
    }

    private fun trackAvailability() {
        // distinctUntilChanged on the mapped value means the tracker is called only when the
        // button's availability changes, not on every State update.
        directSubscribe(stateObserver().map { Optional.of(it.buttonState.getAvailability()) }.distinctUntilChanged()) {
            it.ifPresent { availability ->
                availabilityTracker.trackAvailability(
                    AvailabilityComponent.CommunityPointsButton,
                    availability
                )
            }
        }
    }

    private fun trackClaimImpression() {
        // Changes are keyed by claim id, so claimShown fires once per new claim and not again
        // while other fields change; states without an Enabled claim report nothing.
        directSubscribe(stateObserver().distinctUntilChanged { state -> state.buttonState.claimId() }) {
            (it.buttonState as? CommunityPointsButtonState.Enabled)?.claim?.let { claim ->
                communityPointsTracker.claimShown(claim)
            }
        }
    }

    override fun onActive() {
        super.onActive()
        // Disposed on INACTIVE and made again on each onActive, so returning to active never
        // leaves two subscriptions to the provider.
        directSubscribe(communityPointsButtonStateProvider.observeButtonState(), DisposeOn.INACTIVE) { buttonState ->
            stateMachine.pushEvent(UpdateEvent.ButtonStateChanged(buttonState))
        }
        // Any tray state other than Hidden counts as open.
        asyncSubscribe(chatTrayStateProvider.dataObserver(), DisposeOn.INACTIVE) { chatTrayState ->
            stateMachine.pushEvent(
                UpdateEvent.ChatTrayVisibilityChanged(
                    chatTrayState !is ChatTrayState.Hidden
                )
            )
        }
    }

    override fun attach(viewDelegate: CommunityPointsButtonViewDelegate) {
        super.attach(viewDelegate)
        // Tied to this view's lifetime, so a new attach does not keep receiving the previous
        // view's events.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is CommunityPointsButtonViewDelegate.ButtonViewEvent.ClickEvent -> {
                    // Outside listeners are told first; the state machine event then decides
                    // whether to mark the new-item indicator as seen.
                    presenterEventDispatcher.pushEvent(PresenterEvent.ButtonClicked)
                    stateMachine.pushEvent(UpdateEvent.CommunityPointsButtonClicked)
                }
                is CommunityPointsButtonViewDelegate.ButtonViewEvent.ClaimClicked -> {
                    handleClaim(event.claimModel, viewDelegate)
                }
                is CommunityPointsButtonViewDelegate.ButtonViewEvent.PointsAnimationEnd -> {
                    // Both animation-end events tell the provider the animation finished; the next
                    // button state then comes from the provider's stream.
                    removePointGain()
                }
                is CommunityPointsButtonViewDelegate.ButtonViewEvent.MultiplierAnimationEnd -> {
                    removeMultiplierEarned()
                }
            }
        }
    }

    sealed class PresenterEvent {
        object ButtonClicked : PresenterEvent()
    }

    /**
     * Every input reaches the state machine as one of these; each maps to exactly one branch in
     * processStateUpdate.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class ButtonStateChanged(val state: CommunityPointsButtonState) : UpdateEvent()
        data class RewardsDrawerVisibilityChanged(val isOpen: Boolean) : UpdateEvent()
        data class ChatTrayVisibilityChanged(val isOpen: Boolean) : UpdateEvent()
        data class KeyboardVisibilityChanged(val isOpen: Boolean) : UpdateEvent()
        data class ConfigurationChanged(val isLandscape: Boolean) : UpdateEvent()
        data class WatchStreakMilestoneStateUpdated(val milestoneState: WatchStreakMilestoneState) : UpdateEvent()
        object CommunityPointsButtonClicked : UpdateEvent()
    }

    /**
     * Side effects produced by the reducer and run by handleAction.
     */
    sealed class Action : PresenterAction {
        object ShowErrorToast : Action()
        data class TryHideNewItemIndicator(val watchStreakMilestoneState: WatchStreakMilestoneState?) : Action()
    }
}

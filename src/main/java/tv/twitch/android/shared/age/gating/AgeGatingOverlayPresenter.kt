/*
 * Shows an age-verification overlay when theatre eligibility reports an age-gated channel, and
 * removes it once the user enters an old-enough birth date. Three sources feed one state machine:
 * age-gating eligibility updates, player-mode changes and date entries from the view.
 * processStateUpdate turns each event into a new State and an optional Action. handleAction then
 * does the side effects: it either inflates the view, or detaches it and reports completion to
 * hasVerifiedAgeObserver and the eligibility updater. The view re-renders whenever the state
 * changes.
 */
package tv.twitch.android.shared.age.gating

import java.util.Calendar
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.isMiniOrPipPlayerMode
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.TheatreWatchEligibility
import tv.twitch.android.shared.theatre.data.pub.model.TheatreWatchEligibilityUpdate

class AgeGatingOverlayPresenter @Inject constructor(
    private val ageGatingManager: AgeGatingManager,
    private val playerModeProvider: PlayerModeProvider,
    private val viewDelegateFactory: AgeGatingViewDelegateFactory,
    private val watchEligibilityProvider: DataProvider<TheatreWatchEligibility>,
    private val watchEligibilityUpdater: DataUpdater<TheatreWatchEligibilityUpdate>
) : RxPresenter<AgeGatingOverlayPresenter.State, AgeGatingViewDelegate>() {

    /**
     * Only ever pushed with true, from the CompleteAgeVerification branch of handleAction.
     */
    data class AgeGatingUpdate(
        val isAgeEligible: Boolean
    )

    /**
     * Starts ungated, so no overlay appears until an age-gating eligibility update arrives.
     */
    private val stateMachine = StateMachine(
        initialState = State.NotAgeGated,
        actionHandler = this::handleAction,
        stateUpdater = this::processStateUpdate
    )

    /**
     * Gets AgeGatingUpdate(true) every time CompleteAgeVerification is handled.
     */
    private val hasVerifiedAgeObserver = StateObserver<AgeGatingUpdate>()

    init {
        renderViewOnStateChange()
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        observeViewEvents()
        observePlayerModeChanges()
        observeTheatreEligibilityState()
    }

    sealed class Action : PresenterAction {
        object InflateView : Action()
        object CompleteAgeVerification : Action()
    }

    private fun handleAction(action: Action) {
        when (action) {
            is Action.InflateView -> viewDelegateFactory.inflate()
            is Action.CompleteAgeVerification -> {
                // Detaching removes the overlay. Completion is then announced both locally and to
                // the theatre eligibility data.
                viewDelegateFactory.detach()
                hasVerifiedAgeObserver.pushState(AgeGatingUpdate(true))
                watchEligibilityUpdater.pushUpdate(TheatreWatchEligibilityUpdate.AgeVerificationComplete)
            }
        }
    }

    sealed class State : PresenterState, ViewDelegateState {
        object NotAgeGated : State()
        /**
         * enteredDate stays null until a failed attempt stores the rejected date. isMinimized
         * mirrors whether the player is in mini or PiP mode.
         */
        data class AgeGated(
            val requiredAge: Int,
            val hasRemainingAttempts: Boolean,
            val enteredDate: Calendar?,
            val isMinimized: Boolean
        ) : State()
    }

    sealed class UpdateEvent: StateUpdateEvent {
        sealed class View : UpdateEvent(), ViewDelegateEvent {
            data class UserEnteredAge(val day: Int, val month: Int, val year: Int) : View()
        }

        data class NewChannelModel(val channelModel: ChannelModel) : UpdateEvent()

        data class PlayerModeChanged(val playerMode: PlayerMode) : UpdateEvent()
    }

    private fun handleChannelModelUpdate(model: ChannelModel) : StateAndAction<State, Action> {
        // The gate needs both the manager's verdict and a positive required age. Missing metadata
        // or a requiredAge of 0 falls through to the ungated result below.
        if (ageGatingManager.streamIsAgeGated(model)) {
            val requiredAge = model.channelMetadata?.adProperties?.requiredAge
            if (requiredAge != null && requiredAge > 0) {
                return State.AgeGated(
                    requiredAge = requiredAge,
                    hasRemainingAttempts = ageGatingManager.hasRemainingAttempts(),
                    enteredDate = null,
                    isMinimized = playerModeProvider.activePlayerMode.isMiniOrPipPlayerMode()
                ) + Action.InflateView
            }
        }

        // This also dispatches CompleteAgeVerification for channels that are not gated. The detach
        // and the completion updates therefore run in that case too.
        return State.NotAgeGated + Action.CompleteAgeVerification
    }

    /**
     * The manager decides eligibility against the state's requiredAge. A pass clears the gate. A
     * fail keeps the gate, refreshes the remaining-attempts flag and records the rejected date for
     * display.
     */
    private fun handleEnteredDate(currentState: State.AgeGated, userEnteredAge: UpdateEvent.View.UserEnteredAge)
            : StateAndAction<State, Action> {
        return if (ageGatingManager.verifyAgeEligible(
                userEnteredAge.day,
                userEnteredAge.month,
                userEnteredAge.year,
                currentState.requiredAge
            )
        ) {
            State.NotAgeGated + Action.CompleteAgeVerification
        } else {
            val hasRemainingAttempts = ageGatingManager.hasRemainingAttempts()
            // Only day, month and year are overwritten; the time fields keep the current time. The
            // month goes straight into Calendar.MONTH, which is zero-based, so a month value of 11
            // is stored as December.
            val enteredDate = Calendar.getInstance().also {
                it.set(Calendar.DAY_OF_MONTH, userEnteredAge.day)
                it.set(Calendar.MONTH, userEnteredAge.month)
                it.set(Calendar.YEAR, userEnteredAge.year)
            }
            currentState.copy(
                hasRemainingAttempts = hasRemainingAttempts,
                enteredDate = enteredDate
            ).noAction()
        }
    }

    private fun observePlayerModeChanges() {
        directSubscribe(
            playerModeProvider.playerModeObserver()
                .distinctUntilChanged()
        ) {
            stateMachine.pushEvent(UpdateEvent.PlayerModeChanged(it))
        }
    }

    private fun observeTheatreEligibilityState() {
        directSubscribe(
            watchEligibilityProvider.dataObserver()
                .ofType(TheatreWatchEligibility.Restricted.AgeGating::class.java)
        ) {
            stateMachine.pushEvent(UpdateEvent.NewChannelModel(it.channelModel))
        }
    }

    private fun observeViewEvents() {
        // UserEnteredAge is the only view event forwarded; any other event type is dropped.
        directSubscribe(viewEventObserver()) { event ->
            when (event) {
                is UpdateEvent.View.UserEnteredAge ->
                    stateMachine.pushEvent(event)
            }
        }
    }

    /**
     * A channel update recomputes the state whatever the current state is, which resets
     * enteredDate to null. Mode changes and date entries only alter AgeGated; in NotAgeGated they
     * leave the state unchanged and dispatch no action.
     */
    private fun processStateUpdate(state: State, event: UpdateEvent) : StateAndAction<State, Action> {
        return when (event) {
            is UpdateEvent.NewChannelModel -> {
                handleChannelModelUpdate(event.channelModel)
            }
            is UpdateEvent.PlayerModeChanged -> {
                when (state) {
                    is State.AgeGated ->
                        state.copy(
                            isMinimized = event.playerMode.isMiniOrPipPlayerMode()
                        ).noAction()
                    is State.NotAgeGated -> State.NotAgeGated.noAction()
                }
            }
            is UpdateEvent.View.UserEnteredAge -> {
                when (state) {
                    is State.AgeGated -> handleEnteredDate(state, event)
                    is State.NotAgeGated -> State.NotAgeGated.noAction()
                }
            }
        }
    }
}

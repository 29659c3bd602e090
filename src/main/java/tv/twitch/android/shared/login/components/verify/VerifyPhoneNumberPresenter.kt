/*
 * Drives a phone-verification-code screen through a state machine. Callers push show, hide or
 * onError, and each view event from the delegate is wrapped as ViewEvent and pushed into the same
 * machine. Each event yields a new state, which is rendered to the view, and may yield an action.
 * The action handler inflates or detaches the view, toggles back-press handling, records tracking
 * for the assisted screen, or emits a Result. Callers subscribe to resultObserver to learn about
 * submitted codes and resend requests.
 */
package tv.twitch.android.shared.login.components.verify

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Flowable
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.viewEventObserver
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

class VerifyPhoneNumberPresenter @AssistedInject constructor(
    private val verifyPhoneNumberViewDelegateFactory: VerifyPhoneNumberViewDelegateFactory,
    private val verifyPhoneNumberTracker: VerifyPhoneNumberTracker,
    private val backPressManager: BackPressManager,
    @Assisted private val screen: VerifyPhoneNumberTracker.VerifyScreen
) : RxPresenter<VerifyPhoneNumberState, VerifyPhoneNumberViewDelegate>() {
    /**
     * Inputs to the state machine: the three public calls plus wrapped view events.
     */
    sealed class Event : StateUpdateEvent {
        data class PhoneNumberAvailable(val phoneNumber: String) : Event()
        object HideRequested : Event()
        data class PhoneVerificationError(val errorState: VerifyPhoneNumberState.Error) : Event()
        data class ViewEvent(val innerEvent: VerifyPhoneNumberEvent) : Event()
    }

    /**
     * Side effects run by the action handler after a state update, never inside the updater
     * itself.
     */
    sealed class Action : PresenterAction {
        object InflateView : Action()
        object DeflateView : Action()
        object TrackFieldFocused : Action()
        object ReSendVerificationCode : Action()
        data class PhoneNumberVerified(val verificationCode: String) : Action()
    }

    private val stateMachine: StateMachine<VerifyPhoneNumberState, Event, Action> =
        StateMachine<VerifyPhoneNumberState, Event, Action>(
            initialState = VerifyPhoneNumberState.Uninitialized,
            stateUpdater = { state, event ->
                when (event) {
                    is Event.ViewEvent -> when (event.innerEvent) {
                        // View events leave the state as it is and only choose an action;
                        // InputClicked chooses none.
                        VerifyPhoneNumberEvent.FieldFocused -> state.plus(Action.TrackFieldFocused)
                        VerifyPhoneNumberEvent.InputClicked -> state.noAction()
                        VerifyPhoneNumberEvent.ResendCodeClicked -> state.plus(Action.ReSendVerificationCode)
                        is VerifyPhoneNumberEvent.SubmitClicked -> state.plus(
                            Action.PhoneNumberVerified(event.innerEvent.verificationCode)
                        )
                    }
                    is Event.PhoneNumberAvailable -> {
                        // show replaces any prior state, including an Error, with Initialized, so
                        // InflateView runs again on every show call.
                        VerifyPhoneNumberState.Initialized(event.phoneNumber).plus(
                            Action.InflateView
                        )
                    }
                    is Event.PhoneVerificationError -> event.errorState.noAction()
                    // The state is kept as it is, so the last number or error stays in place after
                    // hiding.
                    Event.HideRequested -> state.plus(Action.DeflateView)
                }
            },
            actionHandler = { action ->
                when (action) {
                    Action.InflateView -> {
                        verifyPhoneNumberViewDelegateFactory.inflate()
                        // While the view is shown, a back press calls hide, which pushes
                        // HideRequested and so reaches DeflateView.
                        backPressManager.enableBackPressFor(this, this::hide)
                    }
                    Action.DeflateView -> {
                        verifyPhoneNumberViewDelegateFactory.detach()
                        // Undoes the registration made in InflateView, so back presses stop
                        // reaching hide.
                        backPressManager.disableBackPressFor(this)
                    }
                    Action.TrackFieldFocused -> verifyPhoneNumberTracker.trackFieldFocused(screen)
                    Action.ReSendVerificationCode -> {
                        verifyPhoneNumberTracker.trackResendCodeClicked(screen)
                        // Resending is tracked and then only forwarded to result subscribers; this
                        // presenter sends no code itself.
                        resultDispatcher.pushEvent(Result.ReSendVerificationCode)
                    }
                    is Action.PhoneNumberVerified -> {
                        verifyPhoneNumberTracker.trackSubmitClicked(screen)
                        // The code goes out unchecked; the caller verifies it and reports failures
                        // back through onError.
                        resultDispatcher.pushEvent(Result.Verified(action.verificationCode))
                    }
                }
            }
        )

    /**
     * Declared after the state machine but read only when an action runs, and the initial state
     * carries no action.
     */
    private val resultDispatcher = EventDispatcher<Result>()

    init {
        registerStateMachine(stateMachine)
        registerWithContainer(verifyPhoneNumberViewDelegateFactory)
        renderViewOnStateChange()
        // Every view event is funnelled through the state machine, so tracking and results always
        // pass through the updater.
        viewEventObserver().directSubscribe { stateMachine.pushEvent(Event.ViewEvent(it)) }
    }

    fun show(phoneNumber: String) = stateMachine.pushEvent(Event.PhoneNumberAvailable(phoneNumber))
    fun hide() = stateMachine.pushEvent(Event.HideRequested)
    fun onError(errorState: VerifyPhoneNumberState.Error) =
        stateMachine.pushEvent(Event.PhoneVerificationError(errorState))

    sealed class Result {
        data class Verified(val verificationCode: String) : Result()
        object ReSendVerificationCode : Result()
    }

    @AssistedFactory
    interface Factory {
        fun create(screen: VerifyPhoneNumberTracker.VerifyScreen): VerifyPhoneNumberPresenter
    }

    /**
     * Emits Verified for submitted codes and ReSendVerificationCode for resend requests.
     */
    fun resultObserver(): Flowable<Result> = resultDispatcher.eventObserver()
}

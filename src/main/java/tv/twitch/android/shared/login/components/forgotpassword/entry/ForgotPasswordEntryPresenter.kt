/*
 * Drives the first screen of the forgot-password flow by pushing view events into a state machine
 * that turns each one into a new state or an action. The action handler then makes tracking calls
 * or routes to the next screen. Focus on the input is requested by pushing RequestFocus from
 * onActive, which the view renders. The nested phone-reset presenter gets this presenter's
 * lifecycle events from construction and its view in attach.
 */
package tv.twitch.android.shared.login.components.forgotpassword.entry

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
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
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.login.components.ForgotPasswordRouter
import tv.twitch.android.shared.login.components.ForgotPasswordTracker
import tv.twitch.android.shared.login.components.forgotpassword.phonenumber.ResetPasswordByPhonePresenter
import tv.twitch.android.shared.login.components.models.AccountType
import tv.twitch.android.shared.login.components.models.PasswordResetAccount

class ForgotPasswordEntryPresenter @Inject constructor(
    @Named(value = "postConfirmationDestination") private val destination: ForgotPasswordRouter.PostConfirmationDestination,
    private val activity: FragmentActivity,
    private val resetPasswordByPhonePresenter: ResetPasswordByPhonePresenter,
    private val forgotPasswordTracker: ForgotPasswordTracker,
    private val forgotPasswordRouter: ForgotPasswordRouter,
    private val actionBar: ActionBar?
) : RxPresenter<ForgotPasswordEntryPresenter.State, ForgotPasswordEntryViewDelegate>() {

    private var viewDelegate: ForgotPasswordEntryViewDelegate? = null

    /**
     * Every event except RequestFocus keeps the current state and adds exactly one action.
     * RequestFocus switches to State.RequestFocus with no action, which is what makes the view
     * focus its input when rendered.
     */
    private val stateMachine =
        StateMachine<State, Event, Action>(
            initialState = State.Init,
            stateUpdater = { state, event ->
                when (event) {
                    Event.ViewEvent.FieldFocused -> state + Action.TrackInputFieldFocused
                    Event.ViewEvent.FieldUnfocused -> state + Action.TrackInputFieldUnfocused
                    Event.ViewEvent.ForgotPasswordClicked -> state + Action.ForgotEmail
                    Event.RequestFocus -> State.RequestFocus.noAction()
                    is Event.ViewEvent.SubmitClicked -> state + Action.Submit(event.passwordResetAccount)
                }
            },
            actionHandler = { action ->
                when (action) {
                    Action.ForgotEmail -> onForgotEmailClicked()
                    Action.TrackInputFieldFocused -> forgotPasswordTracker.trackInputFieldFocused()
                    Action.TrackInputFieldUnfocused -> forgotPasswordTracker.trackInputFieldUnfocused()
                    is Action.Submit -> onSubmitClicked(action.passwordResetAccount)
                }
            }
        )

    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        // Each ViewEvent from the delegate is forwarded to the state machine as is, so the
        // stateUpdater above alone decides what it causes.
        viewEventObserver().directSubscribe { viewEvent: ForgotPasswordEntryPresenter.Event.ViewEvent ->
            stateMachine.pushEvent(viewEvent)
        }
        // Only lifecycle events are shared here; the phone presenter's view is handed to it
        // separately in attach.
        registerSubPresenterForLifecycleEvents(resetPasswordByPhonePresenter)
    }

    /**
     * The forgot-email link leads to contact support, not to any reset step, and the click is
     * tracked before routing.
     */
    private fun onForgotEmailClicked() {
        forgotPasswordTracker.trackForgotEmailClicked()
        forgotPasswordRouter.showContactSupport(activity)
    }

    private fun onSubmitClicked(passwordResetAccount: PasswordResetAccount) {
        when (passwordResetAccount.type) {
            AccountType.Email -> {
                forgotPasswordTracker.trackContinueToEmailStep()
            }
            else -> Unit
        }

        forgotPasswordRouter.showUsernameStep(activity, destination, passwordResetAccount)
    }

    /**
     * Each activation pushes RequestFocus so the input gets focus, and shows the action bar with
     * its title before the screen view is tracked. The action bar may be null, in which case only
     * the focus and tracking steps take effect.
     */
    override fun onActive() {
        super.onActive()
        stateMachine.pushEvent(Event.RequestFocus)
        actionBar?.show()
        actionBar?.setTitle(string.forgot_info)

        forgotPasswordTracker.trackEntryScreenView()
    }

    /**
     * The phone delegate is built by this view delegate from the same root, so its presenter can
     * only be attached once this delegate is known.
     */
    override fun attach(viewDelegate: ForgotPasswordEntryViewDelegate) {
        super.attach(viewDelegate)
        this.viewDelegate = viewDelegate

        resetPasswordByPhonePresenter.attach(viewDelegate.resetPasswordByPhoneViewDelegate)
    }

    /**
     * Init renders nothing, and no event leads back to it once RequestFocus has been reached.
     */
    sealed class State: PresenterState, ViewDelegateState {
        object Init : State()
        object RequestFocus : State()
    }

    /**
     * ViewEvent subtypes come from the view delegate, while RequestFocus is pushed only by the
     * presenter itself.
     */
    sealed class Event : StateUpdateEvent {
        object RequestFocus : Event()
        sealed class ViewEvent : Event(), ViewDelegateEvent {
            object FieldFocused : ViewEvent()
            object FieldUnfocused : ViewEvent()
            object ForgotPasswordClicked : ViewEvent()
            data class SubmitClicked(val passwordResetAccount: PasswordResetAccount) : ViewEvent()
        }
    }

    sealed class Action : PresenterAction {
        object ForgotEmail : Action()
        object TrackInputFieldFocused : Action()
        object TrackInputFieldUnfocused : Action()
        /**
         * Carries the account from SubmitClicked through to routing unchanged.
         */
        data class Submit(val passwordResetAccount: PasswordResetAccount) : Action()
    }
}

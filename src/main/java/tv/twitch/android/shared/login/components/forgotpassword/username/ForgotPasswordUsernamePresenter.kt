/*
 * Runs the step of a forgot-password flow where the user types a username for an account that was
 * already given as an email or a phone number. View events go into a StateMachine, whose
 * stateUpdater turns each event into a new State and at most one Action. The actionHandler carries
 * out the action by calling the account API, the captcha verifier, the phone-reset sub-presenter
 * or the router, and async results come back as more events. When a request fails, its service
 * error code becomes an Error state, except for an incorrect-captcha code, which asks for a
 * captcha and then sends the same request again with the captcha result attached.
 */
package tv.twitch.android.shared.login.components.forgotpassword.username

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
import tv.twitch.android.core.strings.R
import tv.twitch.android.network.retrofit.ErrorResponse
import tv.twitch.android.network.retrofit.TwitchResponse
import tv.twitch.android.shared.login.components.ForgotPasswordRouter
import tv.twitch.android.shared.login.components.ForgotPasswordTracker
import tv.twitch.android.shared.login.components.api.AccountApi
import tv.twitch.android.shared.login.components.captcha.ArkoseCaptchaVerifier
import tv.twitch.android.shared.login.components.forgotpassword.phonenumber.ResetPasswordByPhonePresenter
import tv.twitch.android.shared.login.components.models.AccountType
import tv.twitch.android.shared.login.components.models.ForgotPasswordRequestInfoModel
import tv.twitch.android.shared.login.components.models.ForgotUsernameRequestInfoModel
import tv.twitch.android.shared.login.components.models.PasswordResetAccount
import tv.twitch.android.shared.login.components.models.PasswordResetPhoneRequestInfoModel
import tv.twitch.android.shared.login.components.phonenumber.PhoneNumberUtil
import tv.twitch.android.shared.login.components.pub.models.PassportError

/**
 * The type of resetAccount decides which branch SubmitUsername takes, and its value is sent with
 * every request this presenter builds.
 */
class ForgotPasswordUsernamePresenter @Inject constructor(
    private val resetAccount: PasswordResetAccount,
    @Named(value = "postConfirmationDestination") private val destination: ForgotPasswordRouter.PostConfirmationDestination,
    private val activity: FragmentActivity,
    private val resetPasswordByPhonePresenter: ResetPasswordByPhonePresenter,
    private val forgotPasswordRouter: ForgotPasswordRouter,
    private val accountApi: AccountApi,
    private val forgotPasswordTracker: ForgotPasswordTracker,
    private val actionBar: ActionBar?,
    private val arkoseCaptchaVerifier: ArkoseCaptchaVerifier,
    private val phoneNumberUtil: PhoneNumberUtil
) : RxPresenter<ForgotPasswordUsernamePresenter.State, ForgotPasswordUsernameViewDelegate>() {
    /**
     * States rendered by the view. Init holds the string resource for the account type and the
     * formatted account value that were entered earlier in the flow.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object RequestFocus : State()
        object Loaded : State()
        object Loading : State()
        data class Error(val title: String, val subtitle: String?) : State()
        data class Init(
            val accountTypeStringRes: Int,
            val accountFormattedValue: String
        ) : State()
    }

    /**
     * Events come from the view, from async API or captcha results, or from onActive.
     */
    sealed class Event : StateUpdateEvent {
        object RequestFocus : Event()
        data class ResetPasswordRequestSucceed(val username: String) : Event()
        object UsernameForgotRequestSucceed : Event()
        data class Error(val errorState: State.Error) : Event()

        /**
         * Requests that the server may reject for a missing or wrong captcha. Each one carries its
         * full model, so a retry can copy the captcha result into it.
         */
        sealed class PostCaptchaEvent : Event() {
            data class RequestPasswordResetByEmail(val model: ForgotPasswordRequestInfoModel) :
                PostCaptchaEvent()

            data class RequestForgotUsername(val model: ForgotUsernameRequestInfoModel) :
                PostCaptchaEvent()
        }

        /**
         * Wraps the request to send again once a captcha has been solved.
         */
        data class IncorrectCaptcha(val next: PostCaptchaEvent) : Event()

        /**
         * Also ViewDelegateEvent, so these arrive through viewEventObserver in init.
         */
        sealed class View : Event(), ViewDelegateEvent {
            data class SubmitUsername(val username: String) : View()
            object ClickForgotUsername : View()
            object ClickEditAccount : View()
        }
    }

    sealed class Action : PresenterAction {
        data class ShowConfirmStep(val username: String) : Action()
        object ShowConfirmStepWithoutUsername : Action()
        data class RequestPasswordResetByEmail(val model: ForgotPasswordRequestInfoModel) : Action()
        data class RequestForgotUsername(val model: ForgotUsernameRequestInfoModel) : Action()
        object ClickEditAccount : Action()
        data class RequestPasswordResetByPhone(val model: PasswordResetPhoneRequestInfoModel) :
            Action()
        /**
         * Holds the request to rebuild with the captcha result when verification succeeds.
         */
        data class RequestCaptcha(val next: Event.PostCaptchaEvent) : Action()
    }

    /**
     * Set in attach. Until then the phone reset action passes a null container to the
     * sub-presenter.
     */
    private var viewDelegate: ForgotPasswordUsernameViewDelegate? = null
    /**
     * initialState is computed once, at construction, from resetAccount. Error and RequestFocus
     * events never start an action.
     */
    internal val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Init(
            resetAccount.typeStringRes(),
            resetAccount.formattedValue(phoneNumberUtil)
        ),
        stateUpdater = { state, event ->
            when (event) {
                is Event.IncorrectCaptcha -> State.Loading +
                    Action.RequestCaptcha(event.next)
                is Event.View.ClickForgotUsername -> State.Loading +
                    Action.RequestForgotUsername(resetAccount.toForgotUsernameModel())
                is Event.View.SubmitUsername -> when (resetAccount.type) {
                    // For email accounts the typed username goes first and the account value
                    // second in the model, and the view shows Loading until a result event
                    // arrives.
                    AccountType.Email -> State.Loading +
                        Action.RequestPasswordResetByEmail(
                            ForgotPasswordRequestInfoModel(
                                event.username,
                                resetAccount.value
                            )
                        )
                    // For phone accounts the state stays the same and the sub-presenter opens a
                    // confirmation dialog. Note the reversed argument order: account value first,
                    // then username.
                    AccountType.PhoneNumber -> state +
                        Action.RequestPasswordResetByPhone(
                            PasswordResetPhoneRequestInfoModel(resetAccount.value, event.username)
                        )
                }
                is Event.View.ClickEditAccount -> state + Action.ClickEditAccount
                is Event.PostCaptchaEvent.RequestPasswordResetByEmail -> State.Loading +
                    Action.RequestPasswordResetByEmail(event.model)
                is Event.PostCaptchaEvent.RequestForgotUsername -> State.Loading +
                    Action.RequestForgotUsername(event.model)
                is Event.ResetPasswordRequestSucceed -> State.Loaded +
                    Action.ShowConfirmStep(event.username)
                is Event.UsernameForgotRequestSucceed -> State.Loaded +
                    Action.ShowConfirmStepWithoutUsername
                is Event.Error -> event.errorState.noAction()
                is Event.RequestFocus -> State.RequestFocus.noAction()
            }
        },
        actionHandler = { action ->
            when (action) {
                is Action.RequestPasswordResetByPhone -> resetPasswordByPhonePresenter.openConfirmationDialog(
                    action.model,
                    viewDelegate?.verifyPhoneNumberContainer
                )
                is Action.RequestPasswordResetByEmail -> requestPasswordResetByEmail(action.model)
                is Action.ShowConfirmStep -> showConfirmStep(action.username)
                is Action.RequestForgotUsername -> requestForgotUsername(action.model)
                is Action.ShowConfirmStepWithoutUsername -> showConfirmStepWithoutUsername()
                is Action.ClickEditAccount -> forgotPasswordRouter.popUsernameStep(activity)
                is Action.RequestCaptcha -> requestCaptcha(action.next)
            }
        }
    )

    init {
        // The state machine is registered before view events are wired in, so pushed events have a
        // registered machine to go to.
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        // Every view event goes straight into the state machine, with no filtering.
        viewEventObserver().directSubscribe { stateMachine.pushEvent(it) }
        // Lets the phone-reset sub-presenter receive the same lifecycle callbacks as this
        // presenter.
        registerSubPresenterForLifecycleEvents(resetPasswordByPhonePresenter)
    }

    /**
     * Generic error, used when there is no service message or when the request stream itself
     * fails.
     */
    private fun fireDefaultError() {
        stateMachine.pushEvent(
            forErrorEvent(
                R.string.generic_something_went_wrong,
                R.string.generic_error_subtitle
            )
        )
    }

    /**
     * Resolves both resource ids through the activity, so the Error state always holds plain
     * strings.
     */
    private fun forErrorEvent(title: Int, subtitle: Int): Event.Error =
        forErrorEvent(activity.getString(title), activity.getString(subtitle))

    private fun forErrorEvent(title: String, subtitle: String?): Event.Error =
        Event.Error(State.Error(title, subtitle))

    /**
     * Records the failed step together with the parsed error code, then pushes the event that
     * matches the error. The caller passes step as "forgot_username" or "send_link".
     */
    private fun handleErrorResponse(
        response: ErrorResponse.ServiceErrorResponse,
        event: Event,
        step: String
    ) {
        val error = PassportError.fromCode(response.errorCode)
        forgotPasswordTracker.forgotPasswordStep(
            "username_entry",
            step,
            error.code
        )
        stateMachine.pushEvent(
            when (error) {
                // The title says the username doesn't exist, and the subtext suggests trying
                // another username.
                PassportError.UserDoesNotExist ->
                    forErrorEvent(
                        R.string.username_error_doesnt_exist,
                        R.string.try_another_username_error_subtext
                    )
                // The title is formatted with the account value, so the user sees which email did
                // not match.
                PassportError.IncorrectEmailAddressForUsername ->
                    forErrorEvent(
                        activity.getString(
                            R.string.incorrect_email_for_username_error,
                            resetAccount.value
                        ),
                        activity.getString(R.string.try_another_username_error_subtext)
                    )
                // Rate limits on password reset and on username requests get separate titles but
                // share the same "try again later" subtitle.
                PassportError.PasswordResetRateLimited ->
                    forErrorEvent(R.string.password_reset_rate_limit_error, R.string.try_again_later)
                PassportError.UsernameRequestRateLimited ->
                    forErrorEvent(R.string.username_reset_rate_limit_error, R.string.try_again_later)
                // The given event asks for a captcha and then retries the request
                PassportError.IncorrectCaptcha -> event
                else -> {
                    // Any other code shows the server's own message as the title, with no
                    // subtitle. When that message is blank, fireDefaultError pushes its own event,
                    // and the return skips the outer pushEvent so no second event is pushed.
                    if (response.error.isNotBlank()) {
                        forErrorEvent(response.error, null)
                    } else {
                        fireDefaultError()
                        return
                    }
                }
            }
        )
    }

    /**
     * On success the same kind of post-captcha event is rebuilt with the captcha result copied
     * into its model. The stateUpdater then moves to Loading and sends the request again. If that
     * retry fails once more with an incorrect-captcha code, another captcha is requested.
     */
    private fun requestCaptcha(event: Event.PostCaptchaEvent) {
        arkoseCaptchaVerifier.verify()
            .asyncSubscribe(
                { arkoseModel ->
                    stateMachine.pushEvent(when (event) {
                        is Event.PostCaptchaEvent.RequestForgotUsername ->
                            Event.PostCaptchaEvent.RequestForgotUsername(
                                event.model.copy(arkose = arkoseModel)
                            )
                        is Event.PostCaptchaEvent.RequestPasswordResetByEmail ->
                            Event.PostCaptchaEvent.RequestPasswordResetByEmail(
                                event.model.copy(arkose = arkoseModel)
                            )
                    })
                },
                {
                    // A failed or aborted captcha shows a captcha error, and the request is not
                    // retried.
                    stateMachine.pushEvent(
                        forErrorEvent(
                            R.string.captcha_failed_error,
                            R.string.captcha_failed_error_subtext
                        )
                    )
                }
            )
    }

    /**
     * A success leads to the confirmation step without a username. A service failure goes through
     * handleErrorResponse with a retry event for this same model.
     */
    private fun requestForgotUsername(model: ForgotUsernameRequestInfoModel) {
        accountApi.requestForgotUsername(model)
            .asyncSubscribe(
                { response ->
                    when (response) {
                        is TwitchResponse.Success ->
                            stateMachine.pushEvent(Event.UsernameForgotRequestSucceed)
                        is TwitchResponse.Failure -> handleErrorResponse(
                            response.errorResponse.serviceErrorResponse,
                            Event.IncorrectCaptcha(
                                Event.PostCaptchaEvent.RequestForgotUsername(model)
                            ),
                            "forgot_username"
                        )
                    }
                },
                {
                    // A stream error, as opposed to a TwitchResponse.Failure, shows the generic
                    // error and records no tracking step.
                    fireDefaultError()
                }
            )
    }

    /**
     * On success the username from the sent model is forwarded, so the confirmation step shows the
     * name that was submitted.
     */
    private fun requestPasswordResetByEmail(model: ForgotPasswordRequestInfoModel) {
        accountApi.requestForgotPassword(model)
            .asyncSubscribe(
                { response ->
                    when (response) {
                        is TwitchResponse.Success ->
                            stateMachine.pushEvent(Event.ResetPasswordRequestSucceed(model.username))
                        is TwitchResponse.Failure -> handleErrorResponse(
                            response.errorResponse.serviceErrorResponse,
                            Event.IncorrectCaptcha(
                                Event.PostCaptchaEvent.RequestPasswordResetByEmail(model)
                            ),
                            "send_link"
                        )
                    }
                },
                {
                    fireDefaultError()
                }
            )
    }

    /**
     * Records the step with no error code, marks the "password" flow as a success, then routes to
     * confirmation with the username.
     */
    private fun showConfirmStep(username: String) {
        forgotPasswordTracker.forgotPasswordStep(
            "username_entry",
            "send_link"
        )
        forgotPasswordTracker.forgotPasswordSuccess("password")
        forgotPasswordRouter.showConfirmationStep(
            activity,
            destination,
            resetAccount,
            username
        )
    }

    /**
     * Same as showConfirmStep, but for the forgotten-username flow, so no username is passed to
     * the router.
     */
    private fun showConfirmStepWithoutUsername() {
        forgotPasswordTracker.forgotPasswordStep(
            "username_entry",
            "forgot_username"
        )
        forgotPasswordTracker.forgotPasswordSuccess("username")
        forgotPasswordRouter.showConfirmationStep(activity, destination, resetAccount)
    }

    override fun onActive() {
        super.onActive()
        // Requests focus every time the presenter becomes active, not only the first time.
        stateMachine.pushEvent(Event.RequestFocus)
        actionBar?.show()
        // The action bar may be null, in which case showing it and setting the title are skipped.
        actionBar?.setTitle(R.string.forgot_info)
    }

    override fun attach(viewDelegate: ForgotPasswordUsernameViewDelegate) {
        super.attach(viewDelegate)
        this.viewDelegate = viewDelegate
        // The phone-reset sub-presenter is attached to the nested view delegate inside this
        // presenter's view.
        resetPasswordByPhonePresenter.attach(viewDelegate.resetPasswordByPhoneViewDelegate)
    }
}

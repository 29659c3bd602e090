/*
 * Runs the phone-number branch of password recovery. It starts with a confirmation dialog and then
 * sends a password-reset request, taking a captcha or SMS-verification detour when the server's
 * error code calls for one. Every outcome, including view events, enters the state machine as an
 * Event. Its stateUpdater picks the next State and an Action, and the actionHandler runs that side
 * effect, which pushes the next Event when its async call returns. The request model travels
 * inside each Event and Action and is copied as the flow adds or clears the captcha token, the
 * captcha proof and the verification code. One verification sub-presenter is reused, and its
 * result stream is re-subscribed each time its screen is shown.
 */
package tv.twitch.android.shared.login.components.forgotpassword.phonenumber

import android.text.TextUtils
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import io.reactivex.disposables.Disposable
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
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.models.login.PasswordResetPhoneResponse
import tv.twitch.android.network.retrofit.TwitchResponse
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.shared.login.components.ForgotPasswordRouter
import tv.twitch.android.shared.login.components.ForgotPasswordTracker
import tv.twitch.android.shared.login.components.api.AccountApi
import tv.twitch.android.shared.login.components.captcha.ArkoseCaptchaVerifier
import tv.twitch.android.shared.login.components.models.CaptchaProofModel
import tv.twitch.android.shared.login.components.models.PasswordResetPhoneRequestInfoModel
import tv.twitch.android.shared.login.components.phonenumber.PhoneNumberUtil
import tv.twitch.android.shared.login.components.pub.models.PassportError
import tv.twitch.android.shared.login.components.verify.VerifyPhoneNumberPresenter
import tv.twitch.android.shared.login.components.verify.VerifyPhoneNumberState
import tv.twitch.android.shared.login.components.verify.VerifyPhoneNumberTracker
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.safeSubscribe

/**
 * The destination is handed to the router for both the completion step and the privileged-user
 * step. The action bar is nullable, so the verification title is set only when an action bar is
 * present.
 */
class ResetPasswordByPhonePresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val dialogRouter: DialogRouter,
    private val forgotPasswordRouter: ForgotPasswordRouter,
    private val accountApi: AccountApi,
    private val arkoseCaptchaVerifier: ArkoseCaptchaVerifier,
    private val forgotPasswordTracker: ForgotPasswordTracker,
    private val verifyPhoneNumberTracker: VerifyPhoneNumberTracker,
    @Named(value = "postConfirmationDestination") private val destination: ForgotPasswordRouter.PostConfirmationDestination,
    private val actionBar: ActionBar?,
    private val phoneNumberUtil: PhoneNumberUtil,
    private val annotationSpanHelper: AnnotationSpanHelper,
    verifyPhoneNumberPresenterFactory: VerifyPhoneNumberPresenter.Factory
) : RxPresenter<ResetPasswordByPhonePresenter.State, ResetPasswordByPhoneViewDelegate>() {

    /**
     * Inputs to the state machine: async results, dialog choices and verification results. Events
     * that can lead to another reset request carry the request model, so the retry goes out with
     * whatever fields earlier steps set.
     */
    sealed class Event : StateUpdateEvent {
        sealed class ViewEvent : Event(), ViewDelegateEvent

        data class CaptchaVerified(val passwordResetModel: PasswordResetPhoneRequestInfoModel) : Event()
        data class IncorrectCaptcha(val passwordResetModel: PasswordResetPhoneRequestInfoModel) : Event()
        /**
         * The response is nullable; when it is null, the completion action does nothing and the
         * state stays Init.
         */
        data class PasswordResetSuccessful(val response: PasswordResetPhoneResponse?) : Event()
        data class PhoneNumberConfirmed(val passwordResetModel: PasswordResetPhoneRequestInfoModel) : Event()
        data class PhoneNumberVerification(val passwordResetModel: PasswordResetPhoneRequestInfoModel) : Event()
        data class PhoneNumberVerified(val passwordResetModel: PasswordResetPhoneRequestInfoModel) : Event()
        data class PhoneVerificationError(
            val passwordResetModel: PasswordResetPhoneRequestInfoModel,
            val errorState: VerifyPhoneNumberState.Error
        ) : Event()

        object ContactSupport : Event()
        object PrivilegedUserStep : Event()
        data class ReSendVerificationCode(val passwordResetModel: PasswordResetPhoneRequestInfoModel) : Event()
        /**
         * Carries the exact State to show; the updater adopts it as the new state and starts no
         * action.
         */
        data class Error(val passwordResetError: State.Error) : Event()
    }

    /**
     * The view renders these three states only. Most events return to Init; Loading is set only
     * when a reset request starts from the confirmation dialog or after a verified code.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Init : State()
        object Loading : State()
        /**
         * Each use fills either the resource ids or the raw server text in errorText. hasLink is
         * set true only for the no-account case, whose subtitle is create_new_account_with_link.
         */
        data class Error(
            val titleResId: Int? = null,
            val subtitleResId: Int? = null,
            val hasLink: Boolean = false,
            val errorText: String? = null
        ) : State()
    }

    /**
     * Side effects the actionHandler runs after the state update has been applied.
     */
    sealed class Action : PresenterAction {
        data class RequestCaptcha(val passwordResetModel: PasswordResetPhoneRequestInfoModel) : Action()
        data class RequestPasswordReset(val passwordResetModel: PasswordResetPhoneRequestInfoModel) : Action()
        data class PasswordResetComplete(val response: PasswordResetPhoneResponse?) : Action()
        data class ShowPhoneNumberVerification(val passwordResetModel: PasswordResetPhoneRequestInfoModel) : Action()
        data class ShowPhoneVerificationError(
            val passwordResetModel: PasswordResetPhoneRequestInfoModel,
            val errorState: VerifyPhoneNumberState.Error
        ) : Action()

        object ShowPrivilegedUserStep : Action()
        object ShowContactSupport : Action()
    }

    /**
     * Created once for the ACCOUNT_RECOVERY screen and reused for every verification round, so its
     * state and result stream persist across repeated shows.
     */
    private val verifyPhoneNumberPresenter =
        verifyPhoneNumberPresenterFactory.create(VerifyPhoneNumberTracker.VerifyScreen.ACCOUNT_RECOVERY)
    /**
     * The stateUpdater ignores the current state, so the next state depends on the event alone.
     * For example, PhoneNumberConfirmed gives Loading plus RequestPasswordReset. An
     * IncorrectCaptcha failure then gives Init plus RequestCaptcha, a solved captcha gives
     * CaptchaVerified, and that gives Init plus another RequestPasswordReset carrying the new
     * token.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Init,
        actionHandler = { action ->
            when (action) {
                is Action.RequestCaptcha -> requestCaptcha(action.passwordResetModel)
                is Action.RequestPasswordReset -> requestPasswordReset(action.passwordResetModel)
                is Action.PasswordResetComplete -> action.response?.let {
                    // The username, profile image and reset token from the successful response are
                    // passed on so the completion step can finish the reset.
                    forgotPasswordRouter.showPasswordResetCompletionStep(
                        activity,
                        destination,
                        it.username,
                        it.profileImageUrl,
                        it.resetToken
                    )
                }
                is Action.ShowPhoneNumberVerification -> showPhoneNumberVerification(action.passwordResetModel)
                is Action.ShowPhoneVerificationError ->
                    phoneNumberVerificationError(action.passwordResetModel, action.errorState)
                Action.ShowPrivilegedUserStep -> forgotPasswordRouter.showPrivilegedUserStep(activity, destination)
                Action.ShowContactSupport -> forgotPasswordRouter.showContactSupport(
                    activity,
                    true
                )
            }
        },
        stateUpdater = { _, event ->
            when (event) {
                is Event.IncorrectCaptcha -> State.Init + Action.RequestCaptcha(event.passwordResetModel)
                is Event.CaptchaVerified -> State.Init + Action.RequestPasswordReset(event.passwordResetModel)
                is Event.PhoneNumberConfirmed -> State.Loading +
                    Action.RequestPasswordReset(event.passwordResetModel)
                is Event.PasswordResetSuccessful -> State.Init + Action.PasswordResetComplete(event.response)
                is Event.PhoneNumberVerification ->
                    State.Init + Action.ShowPhoneNumberVerification(event.passwordResetModel)
                is Event.Error -> event.passwordResetError.noAction()
                is Event.PhoneNumberVerified -> State.Loading +
                    Action.RequestPasswordReset(event.passwordResetModel)
                is Event.ReSendVerificationCode ->
                    State.Init + Action.RequestPasswordReset(event.passwordResetModel)
                is Event.PhoneVerificationError -> State.Init +
                    Action.ShowPhoneVerificationError(event.passwordResetModel, event.errorState)
                // Both privileged-user outcomes reset the state to Init before routing away from
                // this screen.
                Event.ContactSupport -> State.Init + Action.ShowContactSupport
                Event.PrivilegedUserStep -> State.Init + Action.ShowPrivilegedUserStep
            }
        }
    )

    /**
     * The state machine is registered before rendering is hooked up. Rendering then follows state
     * changes, and the sub-presenter follows this presenter's lifecycle.
     */
    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        // View events are Events too, so they go straight into the same state machine as the async
        // results.
        viewEventObserver().directSubscribe {
            stateMachine.pushEvent(it)
        }
        registerSubPresenterForLifecycleEvents(verifyPhoneNumberPresenter)
    }

    /**
     * Subscription to the verification results. It stays null until the verification screen is
     * first shown, and phoneNumberVerificationError uses that null to decide whether to open the
     * screen.
     */
    private var disposable: Disposable? = null

    private fun phoneNumberVerificationError(
        passwordResetModel: PasswordResetPhoneRequestInfoModel,
        errorState: VerifyPhoneNumberState.Error
    ) {
        // Verification screen is not yet showing, so open it before reporting the error
        if (disposable == null) {
            showPhoneNumberVerification(passwordResetModel)
        }
        // The sub-presenter renders the error on its own screen. For InvalidVerification, that is
        // invalid_verification_code_error with generic_error_subtitle.
        verifyPhoneNumberPresenter.onError(errorState)
    }

    /**
     * A solved captcha's token is copied into the model's arkose field before the reset is
     * retried. A captcha failure shows only the recaptcha_error title and ends the flow there.
     */
    private fun requestCaptcha(passwordResetModel: PasswordResetPhoneRequestInfoModel) {
        arkoseCaptchaVerifier.verify().asyncSubscribe(
            {
                stateMachine.pushEvent(
                    Event.CaptchaVerified(passwordResetModel.copy(arkose = it))
                )
            },
            {
                stateMachine.pushEvent(Event.Error(State.Error(titleResId = R.string.recaptcha_error)))
            }
        )
    }

    private fun requestPasswordReset(passwordResetModel: PasswordResetPhoneRequestInfoModel) {
        // Tracked on every call, so retries after a captcha, a resend or a verified code each
        // count as a separate attempt.
        forgotPasswordTracker.trackAccountRecoveryAttempt()
        // Success leads to completion, and a Failure is mapped from its error code. The error
        // callback takes any other failure and shows the generic error without calling the failure
        // tracker.
        accountApi.requestPasswordResetPhoneV2(passwordResetModel).asyncSubscribe(
            { response ->
                when (response) {
                    is TwitchResponse.Success -> stateMachine.pushEvent(
                        Event.PasswordResetSuccessful(response.responseObject)
                    )
                    is TwitchResponse.Failure -> {
                        // Drop the used captcha token, which is single-use
                        var requestModel = passwordResetModel.copy(arkose = null)
                        // A captcha proof returned with the failure is added to the cleared model,
                        // so the retry goes out with arkoseModel null either way.
                        requestModel = response.errorResponse.serviceErrorResponse.captchaProof?.let { captchaProof ->
                            requestModel.copy(captcha = CaptchaProofModel(captchaProof))
                        } ?: requestModel

                        // The code is converted to a PassportError and tracked before branching,
                        // so every failure response is recorded whichever event follows.
                        val passportError =
                            PassportError.fromCode(response.errorResponse.serviceErrorResponse.errorCode)
                        forgotPasswordTracker.trackAccountRecoveryFailure(passportError.code)
                        val event = when (passportError) {
                            // The server needs an SMS code first, so the verification screen opens
                            // with the model that still holds the phone number.
                            PassportError.MissingPhoneNumberVerification -> {
                                Event.PhoneNumberVerification(requestModel)
                            }
                            // Wrong code: the verification screen stays open, or is opened, and
                            // shows the error, letting the user enter the code again.
                            PassportError.InvalidVerification -> {
                                Event.PhoneVerificationError(
                                    requestModel,
                                    VerifyPhoneNumberState.Error(
                                        R.string.invalid_verification_code_error,
                                        R.string.generic_error_subtitle
                                    )
                                )
                            }
                            // Throttled SMS uses the same path as a wrong code but with the
                            // try_again_later subtitle.
                            PassportError.SmsThrottled -> {
                                Event.PhoneVerificationError(
                                    requestModel,
                                    VerifyPhoneNumberState.Error(
                                        R.string.sms_throttled_error,
                                        R.string.try_again_later
                                    )
                                )
                            }
                            // Leads to a new captcha round. requestModel already has the old token
                            // cleared and any returned proof attached.
                            PassportError.IncorrectCaptcha -> {
                                Event.IncorrectCaptcha(requestModel)
                            }
                            // No account matches the number; hasLink is true because this subtitle
                            // string is the one with a link.
                            PassportError.NoAccountLinkedToEmailOrPhone -> {
                                Event.Error(
                                    State.Error(
                                        R.string.phone_not_in_use_error,
                                        R.string.create_new_account_with_link,
                                        hasLink = true
                                    )
                                )
                            }
                            PassportError.InvalidPhoneFormat -> {
                                Event.Error(State.Error(R.string.invalid_phone_number_error))
                            }
                            // Privileged accounts are sent to a separate step, or to support when
                            // the account has no email.
                            PassportError.PrivilegedUserForPhoneNumberRecovery -> {
                                Event.PrivilegedUserStep
                            }
                            PassportError.PrivilegedUserForPhoneNumberRecoveryNoEmail -> {
                                Event.ContactSupport
                            }
                            // This error code is shown as unable_to_find_an_account.
                            PassportError.TwoFactorAuthInvalidPhoneNumber -> {
                                Event.Error(State.Error(R.string.unable_to_find_an_account))
                            }
                            else -> if (response.errorResponse.serviceErrorResponse.error.isNotBlank()) {
                                // The server's message text is shown verbatim when it is
                                // non-blank; otherwise the generic message below is used.
                                Event.Error(
                                    State.Error(errorText = response.errorResponse.serviceErrorResponse.error)
                                )
                            } else {
                                Event.Error(
                                    State.Error(
                                        R.string.generic_something_went_wrong,
                                        R.string.generic_error_subtitle
                                    )
                                )
                            }
                        }
                        // All failure branches end in this single push, so the state machine sees
                        // exactly one event per failed response.
                        stateMachine.pushEvent(event)
                    }
                }
            },
            {
                // Transport or parsing errors have no PassportError code, so the generic message
                // is shown.
                stateMachine.pushEvent(
                    Event.Error(
                        State.Error(
                            R.string.generic_something_went_wrong,
                            R.string.generic_error_subtitle
                        )
                    )
                )
            }
        )
    }

    /**
     * Sets the title, tracks a page view, replaces the result subscription and then shows the
     * screen with the phone number from the model.
     */
    private fun showPhoneNumberVerification(
        passwordResetModel: PasswordResetPhoneRequestInfoModel
    ) {
        actionBar?.setTitle(R.string.verify_phone_number)
        verifyPhoneNumberTracker.trackPageView(VerifyPhoneNumberTracker.VerifyScreen.ACCOUNT_RECOVERY)
        // Disposing the earlier subscription keeps one listener active, so a repeated show, for
        // example after a resend, does not forward each result twice.
        disposable?.dispose()
        disposable = verifyPhoneNumberPresenter.resultObserver().safeSubscribe(onNext = { result ->
            if (result == VerifyPhoneNumberPresenter.Result.ReSendVerificationCode) {
                stateMachine.pushEvent(Event.ReSendVerificationCode(passwordResetModel.copy(verificationCode = null)))
            } else if (result is VerifyPhoneNumberPresenter.Result.Verified) {
                stateMachine.pushEvent(
                    Event.PhoneNumberVerified(passwordResetModel.copy(verificationCode = result.verificationCode))
                )
            }
        })
        // The subscription is set up on the line above, before the screen is shown.
        verifyPhoneNumberPresenter.show(passwordResetModel.phoneNumber)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the verification-result subscription along with this presenter.
        disposable?.dispose()
    }

    /**
     * Entry point of the flow. It attaches the sub-presenter to the given container, then asks the
     * user to confirm the formatted number before anything is sent. Confirm pushes
     * PhoneNumberConfirmed and dismisses the dialog. Cancel, or dismissing the dialog, pushes no
     * event, so the state stays as it was.
     */
    fun openConfirmationDialog(
        model: PasswordResetPhoneRequestInfoModel,
        viewDelegateContainer: ViewDelegateContainer?
    ) {
        // With a null container, the sub-presenter keeps whatever container it already had.
        viewDelegateContainer?.let { verifyPhoneNumberPresenter.setViewDelegateContainer(it) }
        // The formatted number fills the "phone-number" annotation and is shown in bold; the
        // subtext follows after a blank line.
        val spannedText = annotationSpanHelper.createAnnotatedSpannable(
            R.string.confirm_phone_number_description_body,
            mapOf("phone-number" to AnnotationSpanArgType.Bold),
            phoneNumberUtil.formatPhoneNumber(model.phoneNumber)
        )
        dialogRouter.showTwitchAlertDialog(
            activity = activity,
            title = activity.getString(R.string.confirm_your_number),
            message = TextUtils.concat(spannedText, "\n\n", activity.getString(R.string.confirm_number_description_subtext)),
            positiveButton = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(R.string.confirm),
                clickListener = {
                    stateMachine.pushEvent(Event.PhoneNumberConfirmed(model))
                    it.dismiss()
                }
            ),
            negativeButton = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(R.string.cancel)
            ),
            cancelable = true
        )
    }
}

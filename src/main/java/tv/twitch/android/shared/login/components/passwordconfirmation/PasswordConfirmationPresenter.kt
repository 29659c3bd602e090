/*
 * Drives a screen where the signed-in user re-enters their password and, when the server asks for
 * one, a second-factor code. View events fill one shared LoginRequestInfoModel, and submit adds
 * the account's current username and sends it through accountApi.login. Responses become presenter
 * states, and the single state subscription set up in init renders them or, on success, logs in
 * with the returned token and closes the screen. Failed-login error codes choose between a
 * two-factor mode, a captcha check followed by a resend of the same request, or an error message.
 */
package tv.twitch.android.shared.login.components.passwordconfirmation

import android.content.SharedPreferences
import android.view.Menu
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.login.AuthyRequestModel
import tv.twitch.android.models.login.LoginResponse
import tv.twitch.android.network.retrofit.ErrorResponse
import tv.twitch.android.network.retrofit.TwitchResponse
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.login.components.ActionButtonPresenter
import tv.twitch.android.shared.login.components.EmailPhonePasswordSettingsTracker
import tv.twitch.android.shared.login.components.ForgotPasswordRouter
import tv.twitch.android.shared.login.components.R
import tv.twitch.android.shared.login.components.api.AccountApi
import tv.twitch.android.shared.login.components.captcha.ArkoseCaptchaType
import tv.twitch.android.shared.login.components.captcha.ArkoseCaptchaVerifier
import tv.twitch.android.shared.login.components.models.LoginRequestInfoModel
import tv.twitch.android.shared.login.components.pub.ILoginManager
import tv.twitch.android.shared.login.components.pub.LoginLocation
import tv.twitch.android.shared.login.components.pub.models.PassportError
import tv.twitch.android.shared.login.components.twofactorauth.TwoFactorAuthEvent
import tv.twitch.android.shared.ui.elements.R.id
import tv.twitch.android.util.ToastUtil

/**
 * buildConfigUtil is read only in init, so it is not kept as a property; actionBar is nullable and
 * every use of it goes through a safe call.
 */
class PasswordConfirmationPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val forgotPasswordRouter: ForgotPasswordRouter,
    private val actionBar: ActionBar?,
    private val accountApi: AccountApi,
    private val twitchAccountManager: TwitchAccountManager,
    private val loginManager: ILoginManager,
    private val settingsRouter: SettingsRouter,
    private val actionButtonPresenter: ActionButtonPresenter,
    private val emailPasswordSettingsTracker: EmailPhonePasswordSettingsTracker,
    private val arkoseCaptchaVerifier: ArkoseCaptchaVerifier,
    buildConfigUtil: BuildConfigUtil,
    @param:Named("debugPrefs") private val debugPrefs: SharedPreferences,
    @param:Named("medium") private val trackingMedium: String?,
    private val toastUtil: ToastUtil,
    private val webViewRouter: WebViewRouter
) : RxPresenter<PasswordConfirmationPresenterState, PasswordConfirmationViewDelegate>() {
    /**
     * The one request object that password input, two-factor input, the captcha result and the
     * username are all written into; it is replaced with a fresh instance only in loginAndExit.
     */
    private var requestInfoModel: LoginRequestInfoModel = LoginRequestInfoModel()

    /**
     * Overwritten by every failed login, including failures unrelated to two-factor, so an SMS
     * request always uses the proof from the latest failure, or sends nothing if that proof was
     * null.
     */
    private var failedLoginSmsProof: String? = null

    /**
     * The view delegate that already holds the two-factor event subscription, compared by identity
     * in showTwoFactorAuth.
     */
    private var twoFactorEventsDelegate: PasswordConfirmationViewDelegate? = null

    init {
        // Twitchguard is forced only when debug config is enabled and the debug preference is set;
        // a missing preference key reads as false.
        requestInfoModel.forceTwitchguard = buildConfigUtil.isDebugConfigEnabled && debugPrefs.getBoolean("twitch_guard_debug_override", false)
        // Each pushed state is handled here; four of the states render into the view, while
        // PasswordSuccess renders nothing and goes straight to logging in.
        directSubscribe(viewAndStateObserver()) {
            (viewDelegate, state) ->
            when (state) {
                is PasswordConfirmationPresenterState.Loading -> {
                    viewDelegate.render(PasswordConfirmationViewState.Loading)
                }
                is PasswordConfirmationPresenterState.PasswordError -> {
                    viewDelegate.render(PasswordConfirmationViewState.PasswordError(
                            state.errorResId, state.subtitleResId, state.hasClickableLink,
                            state.errorText))
                }
                is PasswordConfirmationPresenterState.TwoFactorAuthRequired -> {
                    showTwoFactorAuth(viewDelegate, state.twoFactorAuthMode)
                }
                is PasswordConfirmationPresenterState.TwoFactorAuthError -> {
                    viewDelegate.render(PasswordConfirmationViewState.TwoFactorAuthError)
                }
                is PasswordConfirmationPresenterState.PasswordSuccess -> {
                    loginAndExit(state.loginResponse)
                }
            }
        }
        // The action button starts disabled and is enabled only once a debounced, non-empty
        // password or two-factor input arrives.
        actionButtonPresenter.setActionButtonEnabled(false)
    }

    /**
     * Shared by submit and the captcha retry: a Success goes to onLoginSucceeded, a Failure to
     * onLoginFailed, and an error thrown by the Single becomes the generic error state.
     */
    private fun asyncLoginSubscribe(single: Single<TwitchResponse<LoginResponse>>) {
        asyncSubscribe(single, onSuccess = { result ->
            when (result) {
                is TwitchResponse.Success -> onLoginSucceeded(result.responseObject)
                is TwitchResponse.Failure -> onLoginFailed(result.errorResponse)
            }
        }, onError = {
            pushState(PasswordConfirmationPresenterState.PasswordError(string.generic_something_went_wrong,
                    string.generic_error_subtitle))
        })
    }

    private fun loginAndExit(response: LoginResponse) {
        // Clears the stored password and codes before logging in, so none of them outlive a
        // successful confirmation.
        requestInfoModel = LoginRequestInfoModel()
        loginManager.login(response.accessToken, LoginLocation.Other)
        settingsRouter.hidePasswordConfirmation(activity)
    }

    private fun onForgotPasswordClicked() {
        emailPasswordSettingsTracker.trackPasswordConfirmationUiInteraction(
            "forgot_password",
            trackingMedium
        )
        forgotPasswordRouter.showInitialStep(activity, ForgotPasswordRouter.PostConfirmationDestination.MainSettings)
    }

    private fun onLoginFailed(response: ErrorResponse) {
        failedLoginSmsProof = response.serviceErrorResponse.smsProof
        // MissingTwitchGuard, for example, opens TwitchGuard mode with the username stored by
        // submit and the request model's obscured email.
        when (PassportError.fromCode(response.serviceErrorResponse.errorCode)) {
            PassportError.MissingTwitchGuard -> {
                pushState(PasswordConfirmationPresenterState.TwoFactorAuthRequired(TwoFactorAuthMode.TwitchGuard(
                        requestInfoModel.username, requestInfoModel.obscuredEmail)))
            }
            PassportError.MissingAuthyToken -> {
                // Whether the account has an SMS method is passed on to Authy mode.
                val hasSmsMethod = response.serviceErrorResponse.hasSms2faMethod()
                pushState(PasswordConfirmationPresenterState.TwoFactorAuthRequired(TwoFactorAuthMode.Authy(
                        requestInfoModel.username, hasSmsMethod)))
            }
            PassportError.InvalidTwitchGuard, PassportError.InvalidAuthyToken,
            PassportError.FailedToVerifyAuthyToken -> {
                pushState(PasswordConfirmationPresenterState.TwoFactorAuthError)
            }
            PassportError.IncorrectCaptcha -> {
                // On a captcha error, the verifier's result is stored as arkose and the same
                // request, with the same password and codes, is sent again without pushing
                // Loading; if the verifier fails, a captcha error is shown instead.
                asyncSubscribe(arkoseCaptchaVerifier.verify(ArkoseCaptchaType.Login), onSuccess = {
                    requestInfoModel.arkose = it
                    asyncLoginSubscribe(accountApi.login(requestInfoModel))
                }, onError = {
                    pushState(PasswordConfirmationPresenterState.PasswordError(string.recaptcha_error,
                            string.recaptcha_error_subtext))
                })
            }
            PassportError.UserCredentialsIncorrect, PassportError.InvalidPassword -> {
                pushState(PasswordConfirmationPresenterState.PasswordError(errorResId = string.password_error_invalid_login))
            }
            PassportError.UserNeedsPasswordReset -> {
                pushState(PasswordConfirmationPresenterState.PasswordError(string.password_error_needs_reset,
                        string.password_reset_with_link, true))
            }
            else -> {
                val errorString = response.serviceErrorResponse.error
                // A non-blank server message is shown as the error text exactly as received; a
                // blank one falls back to the generic error strings.
                if (errorString.isNotBlank()) {
                    pushState(PasswordConfirmationPresenterState.PasswordError(errorText = response.serviceErrorResponse.error))
                } else {
                    pushState(PasswordConfirmationPresenterState.PasswordError(string.generic_something_went_wrong,
                            string.generic_error_subtitle))
                }
            }
        }
    }

    private fun onLoginSucceeded(response: LoginResponse?) {
        // A successful response with a null body pushes no state, so the screen stays as it was.
        response?.let {
            pushState(PasswordConfirmationPresenterState.PasswordSuccess(it))
        }
    }

    private fun onPasswordInputChanged(changed: PasswordConfirmationEvent.PasswordInputChanged) {
        emailPasswordSettingsTracker.trackPasswordConfirmationUiInteraction(
            "password",
            trackingMedium
        )
        requestInfoModel.password = changed.password
        // The button follows the debounced input: empty text disables it, any character enables
        // it.
        actionButtonPresenter.setActionButtonEnabled(changed.password.isNotEmpty())
    }

    private fun onRequestAuthenticationClicked(forTwitchGuard: Boolean) {
        if (forTwitchGuard) {
            // The username is filled in by submit, so without one nothing is sent; a successful
            // resend is ignored and a failure shows only a non-blank server message as a toast.
            requestInfoModel.username?.let { username ->
                asyncSubscribe(accountApi.resendTwitchGuardCode(username)) { response ->
                    when (response) {
                        is TwitchResponse.Success<*> -> {}
                        is TwitchResponse.Failure -> {
                            if (response.errorResponse.serviceErrorResponse.error.isNotBlank()) {
                                toastUtil.showToast(response.errorResponse.serviceErrorResponse.error)
                            }
                        }
                    }
                }
            }
        } else {
            // The SMS request is built from the proof of the last failed login; its result is
            // ignored, and a thrown error is only reported as a non-fatal exception.
            failedLoginSmsProof?.let { smsProof ->
                val requestModel = AuthyRequestModel(smsProof)
                asyncSubscribe(accountApi.requestSms(requestModel),
                        {},
                        { throwable ->
                            CrashReporterUtil.logNonFatalException(throwable, R.string.login_presenter_request_sms_passport_error)
                        })
            }
        }
    }

    private fun onTwoFactorAuthInputChanged(changed: TwoFactorAuthEvent.InputChanged) {
        // The one input value goes into exactly one field and clears the other: "123456" with
        // forTwitchGuard true sets twitchguardCode to "123456" and authyToken to null.
        requestInfoModel.authyToken = if (changed.forTwitchGuard) null else changed.authyToken
        requestInfoModel.twitchguardCode = if (changed.forTwitchGuard) changed.authyToken else null
        actionButtonPresenter.setActionButtonEnabled(changed.authyToken.isNotEmpty())
    }

    private fun showTwoFactorAuth(viewDelegate: PasswordConfirmationViewDelegate, mode: TwoFactorAuthMode) {
        emailPasswordSettingsTracker.trackTwoFactorAuthPageView(trackingMedium)
        // onActive hides the title, so it is turned back on here and set to match the two-factor
        // mode.
        actionBar?.setDisplayShowTitleEnabled(true)
        actionBar?.title = when (mode) {
            is TwoFactorAuthMode.Authy -> activity.getString(string.two_factor_authentication)
            is TwoFactorAuthMode.TwitchGuard -> activity.getString(string.twitch_guard_header)
        }
        viewDelegate.render(PasswordConfirmationViewState.TwoFactorAuthRequired(mode))
        // This subscription is added once per view delegate. Rendering the state again, for
        // example after a second missing-code error, does not add another subscriber to the same
        // event stream.
        if (twoFactorEventsDelegate === viewDelegate) return
        twoFactorEventsDelegate = viewDelegate
        directSubscribe(viewDelegate.twoFactorAuthenticationViewDelegate.eventObserver()) { event ->
            when (event) {
                is TwoFactorAuthEvent.InputChanged -> onTwoFactorAuthInputChanged(event)
                is TwoFactorAuthEvent.SubmitClicked -> {
                    emailPasswordSettingsTracker.trackTwoFactorAuthSubmit(trackingMedium)
                    // Submitting from the two-factor view resends the whole request, now carrying
                    // the code stored by onTwoFactorAuthInputChanged.
                    submit()
                }
                is TwoFactorAuthEvent.NeedHelpClicked -> {
                    if (event.forTwitchGuard) {
                        webViewRouter.showWebViewActivity(activity, R.string.twitch_guard_help_url, string.need_help_link)
                    } else {
                        webViewRouter.showWebViewActivity(activity, R.string.authy_help_url, string.need_help_link)
                    }
                }
                is TwoFactorAuthEvent.RequestAuthenticationClicked -> {
                    onRequestAuthenticationClicked(event.forTwitchGuard)
                }
                is TwoFactorAuthEvent.FocusChanged -> emailPasswordSettingsTracker.trackTwoFactorAuthFieldFocus(
                    event.hasFocus,
                    trackingMedium
                )
            }
        }
    }

    /**
     * Reached both from the menu action button and from the two-factor submit event, so it serves
     * the password step and the code step alike.
     */
    private fun submit() {
        emailPasswordSettingsTracker.trackPasswordConfirmationUiInteraction(
            "submit_button",
            trackingMedium
        )
        // The username is read from the account manager on every submit, not kept from an earlier
        // attempt.
        requestInfoModel.username = twitchAccountManager.username
        pushState(PasswordConfirmationPresenterState.Loading)
        asyncLoginSubscribe(accountApi.login(requestInfoModel))
    }

    override fun onActive() {
        super.onActive()
        actionBar?.show()
        // The title is hidden while the password step is shown; showTwoFactorAuth turns it back
        // on.
        actionBar?.setDisplayShowTitleEnabled(false)
        emailPasswordSettingsTracker.trackPasswordConfirmationPageView(trackingMedium)
    }

    override fun onInactive() {
        super.onInactive()
        // The title stays visible only if another screen remains underneath: a back stack of 2
        // shows it, a back stack of 1 or 0 hides it.
        val shouldShowTitle = activity.supportFragmentManager.backStackEntryCount > 1
        actionBar?.setDisplayShowTitleEnabled(shouldShowTitle)
    }

    override fun attach(viewDelegate: PasswordConfirmationViewDelegate) {
        super.attach(viewDelegate)
        // The stored password follows every input change at once, so a quick submit sends the
        // current password.
        directSubscribe(viewDelegate.eventObserver()) { event ->
            if (event is PasswordConfirmationEvent.PasswordInputChanged) requestInfoModel.password = event.password
        }
        // Events are debounced by 200 ms on the main thread, so tracking and the button state
        // update only after typing pauses.
        directSubscribe(viewDelegate.eventObserver()
                .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())) { event ->
            when (event) {
                is PasswordConfirmationEvent.PasswordInputChanged -> onPasswordInputChanged(event)
                is PasswordConfirmationEvent.ForgotPasswordClicked -> onForgotPasswordClicked()
            }
        }
    }

    /**
     * Creates the toolbar action button that calls submit; whether it is enabled is decided by the
     * input handlers and the initial disable in init.
     */
    fun setupMenu(menu: Menu) {
        actionButtonPresenter.setupActionButton(menu, id.toolbar_action_item,
                ActionButtonPresenter.VisibilityMode.VISIBLE_W_ALPHA, string.next) {
            submit()
        }
    }

    companion object
}

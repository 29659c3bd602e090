/*
 * Drives a login screen: it takes the username and password from the view delegate, sends them
 * through the account API, and either hands the returned access token to the login manager or
 * turns the server error into a banner, a captcha retry, a two-factor or Twitch Guard code prompt,
 * or a route to another screen. Every attempt shares one mutable request model, so later steps add
 * a captcha result, an authy token or a guard code to it, and performLogin sends the same model
 * again. View updates go through a nullable delegate that is set in attachViewDelegate. onActive
 * registers the login listener and onDestroy removes it, while the last focused field name feeds
 * tracking on success and on dismiss.
 */
package tv.twitch.android.login.login

import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.login.LoginRouterImpl
import tv.twitch.android.login.LoginTracker
import tv.twitch.android.login.usernamereset.UsernameResetRouterImpl
import tv.twitch.android.models.login.AuthyRequestModel
import tv.twitch.android.models.login.LoginResponse
import tv.twitch.android.network.retrofit.EmptyContentResponse
import tv.twitch.android.network.retrofit.ErrorResponse
import tv.twitch.android.network.retrofit.TwitchResponse
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.legal.kftc.KftcPresenter
import tv.twitch.android.shared.legal.kftc.KftcViewDelegate
import tv.twitch.android.shared.login.components.ForgotPasswordRouter
import tv.twitch.android.shared.login.components.api.AccountApi
import tv.twitch.android.shared.login.components.captcha.ArkoseCaptchaType
import tv.twitch.android.shared.login.components.captcha.ArkoseCaptchaVerifier
import tv.twitch.android.shared.login.components.models.CaptchaProofModel
import tv.twitch.android.shared.login.components.models.LoginRequestInfoModel
import tv.twitch.android.shared.login.components.pub.ILoginManager
import tv.twitch.android.shared.login.components.pub.LoginLocation
import tv.twitch.android.shared.login.components.pub.models.PassportError
import tv.twitch.android.shared.login.components.twofactorauth.TwoFactorAuthEvent
import tv.twitch.android.shared.login.components.twofactorauth.TwoFactorAuthState
import tv.twitch.android.shared.login.components.twofactorauth.TwoFactorAuthenticationViewDelegate
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.ToastUtil

/**
 * fromPasswordReset and fromUsernameReset come from named bindings and only change what
 * attachViewDelegate shows; buildConfigUtil is read only in init, so it is not kept as a field.
 */
class LoginPresenter @Inject constructor(
    private val activity: FragmentActivity,

    private val accountApi: AccountApi,

    private val loginManager: ILoginManager,

    private val experience: Experience,

    private val loginTracker: LoginTracker,

    private val arguments: Bundle,

    private val forgotPasswordRouter: ForgotPasswordRouter,

    private val actionBar: ActionBar?,

    private val localeUtil: LocaleUtil,

    private val kftcPresenter: KftcPresenter,

    private val kftcViewDelegateFactory: KftcViewDelegate.Factory,

    private val twoFactorAuthFactory: TwoFactorAuthenticationViewDelegate.Factory,

    @Named("fromPasswordReset") private val fromPasswordReset: Boolean,

    buildConfigUtil: BuildConfigUtil,

    private val loginRouterImpl: LoginRouterImpl,

    @Named("debugPrefs") private val debugPrefs: SharedPreferences,

    private val webViewRouter: WebViewRouter,

    private val toastUtil: ToastUtil,

    private val usernameResetRouter: UsernameResetRouterImpl,

    private val crashReporterUtil: CrashReporterUtil,

    @Named("fromUsernameReset") private val fromUsernameReset: String?,

    private val arkoseCaptchaVerifier: ArkoseCaptchaVerifier,

    private val browserRouter: BrowserRouter,

    private val experimentHelper: ExperimentHelper
) : BasePresenter() {
    /**
     * Null until attachViewDelegate runs; every use is a safe call, so view updates made before
     * attach are dropped.
     */
    private var viewDelegate: LoginViewDelegate? = null

    /**
     * One model reused for every login attempt. Values set by earlier steps (captcha, authy token,
     * twitchguard code, obscured email) stay in it for the next performLogin call, and only arkose
     * is cleared on failure.
     */
    private var requestInfoModel = LoginRequestInfoModel()
    /**
     * smsProof from the most recent failed login response; the two-factor "request authentication"
     * action needs it to ask for an SMS and does nothing while it is null.
     */
    private var failedLoginSmsProof: String? = null
    /**
     * Set in init when the arguments ask to open straight on the two-factor screen; acted on in
     * attachViewDelegate, because no view exists during init.
     */
    private var initializeAs2fa = false
    /**
     * Decides, for every two-factor event, whether the Twitch Guard code flow or the authy flow
     * applies; showTwoFactorAuth overwrites it.
     */
    private var setupForTwitchGuard = false
    /**
     * Built once by initializeTwoFactorScreen and reused for later code prompts.
     */
    private var twoFactorViewDelegate: TwoFactorAuthenticationViewDelegate? = null
    /**
     * Last focused field: "username", "password" or "auth_field". It is the tracked field on
     * dismiss and picks "two_factor" or "login_form" as the reported step.
     */
    private var fieldWithFocus: String = "username"
    /**
     * Defaults to true and is replaced only when init restores a pending two-factor prompt from
     * the arguments.
     */
    private var hasSmsFor2fa = true

    /**
     * Installed on the view delegate in attachViewDelegate; turns taps and focus changes into
     * tracking events and login attempts.
     */
    private val viewDelegatelistener = object : LoginViewDelegate.ClickListener {
        // The forgot-password flow is told to come back to login after its confirmation step.
        override fun onForgotPasswordClicked() {
            loginTracker.loginFormInteraction("trouble_login", "tap", "login_form")
            forgotPasswordRouter.showInitialStep(activity, ForgotPasswordRouter.PostConfirmationDestination.Login)
        }

        // Credentials go into the shared model first because performLogin sends whatever the model
        // holds. Inputs stay disabled until onLoginFailed enables them again.
        override fun onLoginClicked(username: String, password: String) {
            requestInfoModel.username = username
            requestInfoModel.password = password
            viewDelegate?.setLoginInputsEnabled(false)
            loginTracker.startLatencyLogin()
            performLogin(true, true)
            loginTracker.loginFormInteraction("login_button", "tap", "login_form")
        }

        // Only gaining focus updates fieldWithFocus; losing focus just logs, so the last focused
        // field is remembered.
        override fun onPasswordFocusChanged(hasFocus: Boolean) {
            if (hasFocus) {
                fieldWithFocus = "password"
                loginTracker.loginFormInteraction("password", "focus", "login_form")
            } else {
                loginTracker.loginFormInteraction("password", "blur", "login_form")
            }
        }

        override fun onUsernameFocusChanged(hasFocus: Boolean) {
            if (hasFocus) {
                fieldWithFocus = "username"
                loginTracker.loginFormInteraction("username", "focus", "login_form")
            } else {
                loginTracker.loginFormInteraction("username", "blur", "login_form")
            }
        }
    }

    /**
     * Registered in onActive and removed in onDestroy; reacts to the outcome of the
     * loginManager.login call made in onLoginSucceeded.
     */
    private val loginListener = object : ILoginManager.LoginListener {
        override fun onAccountLogin() {
            loginTracker.loginSuccess()
        }

        // onLoginSucceeded leaves the spinner from performLogin visible, so the spinner is hidden
        // here before the generic error banner is shown.
        override fun onAccountLoginError() {
            viewDelegate?.hideLoadingSpinner()
            viewDelegate?.showErrorBanner(
                activity.getString(R.string.generic_something_went_wrong),
                activity.getString(R.string.generic_error_subtitle)
            )
        }
    }

    /**
     * Argument keys that init reads to restore a pending two-factor prompt.
     */
    companion object {
        private const val SHOW_2FA_INTENT_KEY = "show2fa"
        private const val LOGIN_USERNAME_INTENT_KEY = "loginUsername"
        private const val LOGIN_PASSWORD_INTENT_KEY = "loginPassword"
        private const val BOOLEAN_FROM_TWITCH_GUARD_KEY = "booleanFromTwitchGuard"
        private const val HAS_SMS_2FA_KEY = "hasSms2fa"
    }

    /**
     * When show2fa is set, the SMS flag, username and password from the arguments go through
     * NullableUtils.ifNotNull, whose block fills the model and marks the presenter to open on the
     * code prompt in guard or authy mode.
     */
    init {
        if (arguments.getBoolean(SHOW_2FA_INTENT_KEY, false)) {
            NullableUtils.ifNotNull(
                arguments.getBoolean(HAS_SMS_2FA_KEY),
                arguments.getString(LOGIN_USERNAME_INTENT_KEY),
                arguments.getString(LOGIN_PASSWORD_INTENT_KEY)
            ) { hasSms2fa, username, password ->
                requestInfoModel.username = username
                requestInfoModel.password = password
                initializeAs2fa = true
                hasSmsFor2fa = hasSms2fa
                setupForTwitchGuard = arguments.getBoolean(BOOLEAN_FROM_TWITCH_GUARD_KEY, false)
            }
        }
        // forceTwitchguard is true only when the build has debug config enabled and the debug
        // preference is on; in every other case it is false.
        requestInfoModel.forceTwitchguard =
            buildConfigUtil.isDebugConfigEnabled() && debugPrefs.getBoolean("twitch_guard_debug_override", false)
    }

    /**
     * Success needs no UI change. A failure shows the server's error text as a toast only when
     * that text is not blank, so a blank error gives no feedback.
     */
    private fun handleResendTwitchGuardResponse(resendSubject: Single<TwitchResponse<EmptyContentResponse>>) {
        asyncSubscribe(resendSubject) { response ->
            when (response) {
                is TwitchResponse.Success -> {
                }
                is TwitchResponse.Failure -> {
                    if (response.errorResponse.serviceErrorResponse.error.isNotBlank()) {
                        toastUtil.showToast(response.errorResponse.serviceErrorResponse.error)
                    }
                }
            }
        }
    }

    /**
     * Builds the two-factor view, adds its content view to the login view's container and routes
     * its events. Each branch reads setupForTwitchGuard when the event arrives, so one view serves
     * both the guard flow and the authy flow.
     */
    private fun initializeTwoFactorScreen() {
        val newTwoFactorViewDelegate = twoFactorAuthFactory.create(activity)
        viewDelegate?.twoFactorContainer?.addView(newTwoFactorViewDelegate.contentView)
        directSubscribe(newTwoFactorViewDelegate.eventObserver()) { event ->
            when (event) {
                is TwoFactorAuthEvent.InputChanged -> {
                    // no-op
                }
                is TwoFactorAuthEvent.FocusChanged -> {
                    // Focus is tracked only in authy mode; in guard mode fieldWithFocus stays as
                    // it was.
                    if (!setupForTwitchGuard) {
                        if (event.hasFocus) {
                            fieldWithFocus = "auth_field"
                            loginTracker.loginFormInteraction(
                                "auth_field",
                                "focus",
                                "two_factor"
                            )
                        } else {
                            loginTracker.loginFormInteraction(
                                "auth_field",
                                "blur",
                                "two_factor"
                            )
                        }
                    }
                }
                is TwoFactorAuthEvent.RequestAuthenticationClicked -> {
                    // In guard mode a new code is requested for the username in the model; with no
                    // username, nothing is sent.
                    if (setupForTwitchGuard) {
                        requestInfoModel.username?.let {
                            loginTracker.twitchGuardResendCode(it)
                            handleResendTwitchGuardResponse(accountApi.resendTwitchGuardCode(it))
                        }
                    } else {
                        // In authy mode an SMS is requested with the proof from the last failed
                        // login. Errors are only logged as non-fatal, with no UI change, and a
                        // null proof makes the tap do nothing.
                        failedLoginSmsProof?.let {
                            val verifyAuthyRequestObject = AuthyRequestModel(it)
                            asyncSubscribe(accountApi.requestSms(verifyAuthyRequestObject), {}, { throwable ->
                                CrashReporterUtil.logNonFatalException(
                                    throwable,
                                    tv.twitch.android.login.R.string.login_presenter_request_sms_passport_error
                                )
                            })
                        }
                    }
                }
                is TwoFactorAuthEvent.SubmitClicked -> {
                    // The entered code goes to twitchguardCode or authyToken depending on the
                    // mode, and then the whole model, still holding the username and password, is
                    // sent again.
                    if (setupForTwitchGuard) {
                        requestInfoModel.username?.let { loginTracker.twitchGuardSubmitted(it) }
                        requestInfoModel.twitchguardCode = event.authyToken
                    } else {
                        loginTracker.loginFormInteraction(
                            "submit_button",
                            "tap",
                            "two_factor"
                        )
                        requestInfoModel.authyToken = event.authyToken
                    }
                    loginTracker.startLatencyLogin()
                    // Shows the spinner and hides the keyboard, as the form's login button does.
                    performLogin(true, true)
                }
                is TwoFactorAuthEvent.NeedHelpClicked -> {
                    // Opens the help page for the current mode in a web view.
                    if (setupForTwitchGuard) {
                        webViewRouter.showWebViewActivity(
                            activity,
                            tv.twitch.android.shared.login.components.R.string.twitch_guard_help_url,
                            R.string.need_help_link
                        )
                    } else {
                        loginTracker.loginFormInteraction("authy_faq", "tap", "two_factor")
                        webViewRouter.showWebViewActivity(
                            activity,
                            tv.twitch.android.shared.login.components.R.string.authy_help_url,
                            R.string.need_help_link
                        )
                    }
                }
            }
        }
        // Stored after the subscription is set up; showTwoFactorAuth checks this field so a second
        // view is never built.
        twoFactorViewDelegate = newTwoFactorViewDelegate
    }

    /**
     * Handles a failed attempt by resetting the form state and then turning the error code into
     * one UI action. performLogin's error callback passes null, which produces the generic banner
     * with no tracking step.
     */
    private fun onLoginFailed(response: ErrorResponse?) {

        loginTracker.endLatencyLogin()
        viewDelegate?.hideLoadingSpinner()
        viewDelegate?.setLoginInputsEnabled(true)
        // A captcha answer is used for one attempt only; a later IncorrectCaptcha has to solve a
        // new one.
        requestInfoModel.arkose = null

        if (response == null) {
            viewDelegate?.showErrorBanner(
                activity.getString(R.string.generic_something_went_wrong),
                activity.getString(R.string.generic_error_subtitle)
            )
        } else {
            // Stored even when null, so an SMS request only ever uses the proof from the latest
            // failure.
            failedLoginSmsProof = response.serviceErrorResponse.smsProof
            // When the server sends a captcha proof it is kept in the model for the next attempt;
            // when none is sent, an earlier captcha stays in place.
            response.serviceErrorResponse.captchaProof?.let { captchaProof ->
                requestInfoModel.captcha = CaptchaProofModel(captchaProof)
            }
            // Example: MissingAuthyToken opens the authy prompt and logs the "two_factor" step,
            // while MissingTwitchGuard first stores the obscured email so the guard prompt can
            // show it.
            when (PassportError.fromCode(response.serviceErrorResponse.errorCode)) {
                PassportError.PasswordMissing -> {
                    viewDelegate?.showErrorBanner(
                        activity.getString(R.string.password_error_required),
                        activity.getString(R.string.generic_error_subtitle)
                    )
                }

                PassportError.UsernameMissing -> {
                    viewDelegate?.showErrorBanner(
                        activity.getString(R.string.username_error_required),
                        activity.getString(R.string.generic_error_subtitle)
                    )
                }

                PassportError.InvalidPassword -> {
                    viewDelegate?.showErrorBanner(
                        activity.getString(R.string.password_error_invalid_login),
                        activity.getString(R.string.forgot_password_with_link),
                        allowLinkClicks = true
                    )
                }

                PassportError.InvalidUsername -> {
                    viewDelegate?.showErrorBanner(
                        activity.getString(R.string.username_error_invalid_login),
                        activity.getString(R.string.forgot_username_with_link),
                        allowLinkClicks = true
                    )
                }

                // The rejected code shows the error state on the two-factor view that is already
                // open; the login form is not shown again.
                PassportError.InvalidAuthyToken, PassportError.FailedToVerifyAuthyToken -> {
                    twoFactorViewDelegate?.render(TwoFactorAuthState.Error)
                }

                PassportError.InvalidTwitchGuard -> {
                    twoFactorViewDelegate?.render(TwoFactorAuthState.Error)
                }

                // The SMS flag from the response decides whether the prompt offers SMS.
                PassportError.MissingAuthyToken -> {
                    showTwoFactorAuth(
                        setupForTwitchGuard = false,
                        hasSms = response.serviceErrorResponse.hasSms2faMethod()
                    )
                    loginTracker.loginStep("two_factor")
                }

                // obscuredEmail must be set before showTwoFactorAuth, which reads it into the
                // guard state.
                PassportError.MissingTwitchGuard -> {
                    requestInfoModel.obscuredEmail = response.serviceErrorResponse.obscuredEmail
                    showTwoFactorAuth(setupForTwitchGuard = true, hasSms = false)
                }

                PassportError.UserHasBeenDeleted -> {
                    // The whole model, credentials included, is passed to the reactivation screen.
                    loginRouterImpl.showReactivationScreen(activity, requestInfoModel)
                }

                PassportError.UserDoesNotExist -> {
                    viewDelegate?.showErrorBanner(
                        activity.getString(R.string.username_error_doesnt_exist),
                        activity.getString(R.string.create_new_account_with_link),
                        allowLinkClicks = true
                    )
                }

                PassportError.UserCredentialsIncorrect -> {
                    viewDelegate?.showErrorBanner(
                        activity.getString(R.string.credentials_error),
                        activity.getString(R.string.generic_error_subtitle)
                    )
                }

                PassportError.UserNeedsPasswordReset -> {
                    viewDelegate?.showErrorBanner(
                        activity.getString(R.string.password_error_needs_reset),
                        activity.getString(R.string.password_reset_with_link),
                        allowLinkClicks = true
                    )
                }

                PassportError.DeviceCookieThrottleReached -> {
                    viewDelegate?.showErrorBanner(
                        activity.getString(R.string.throttled_error),
                        activity.getString(R.string.try_again_later)
                    )
                }

                PassportError.CannotUseEmail -> {
                    viewDelegate?.showErrorBanner(
                        activity.getString(R.string.cant_use_email_error),
                        activity.getString(R.string.cant_user_email_error_subtext)
                    )
                }

                PassportError.MultipleAccountsLinkedToEmail -> {
                    viewDelegate?.showErrorBanner(
                        activity.getString(R.string.email_error_multiple_accounts),
                        activity.getString(R.string.forgot_username_with_link),
                        allowLinkClicks = true
                    )
                }

                PassportError.NoAccountLinkedToEmailOrPhone -> {
                    viewDelegate?.showErrorBanner(
                        activity.getString(R.string.email_error_no_accounts),
                        activity.getString(R.string.create_new_account_with_link),
                        allowLinkClicks = true
                    )
                }

                // Runs the captcha, stores the result as arkose and retries with the spinner but
                // without hiding the keyboard. If the captcha fails, a banner with link clicks off
                // is shown and no retry happens; the inputs were already enabled above.
                PassportError.IncorrectCaptcha -> {
                    asyncSubscribe(
                        arkoseCaptchaVerifier.verify(ArkoseCaptchaType.Login),
                        { response ->
                            requestInfoModel.arkose = response
                            loginTracker.startLatencyLogin()
                            performLogin(true, false)
                        },
                        {
                            viewDelegate?.showErrorBanner(
                                activity.getString(R.string.recaptcha_error),
                                activity.getString(R.string.recaptcha_error_subtext),
                                allowLinkClicks = false
                            )
                        }
                    )
                }

                // Opens the username reset screen when the response carries a reset token. Without
                // a token it shows the generic banner and reports the case through
                // throwDebugAndLogProd.
                PassportError.UsernameFlagged -> {
                    var called = false

                    val usernameResetToken = response.serviceErrorResponse.usernameResetToken
                    if (usernameResetToken != null) {
                        called = true
                        usernameResetRouter.showUsernameResetScreen(
                            activity,
                            requestInfoModel.username,
                            usernameResetToken
                        )
                    }

                    if (!called) {
                        viewDelegate?.showErrorBanner(
                            activity.getString(R.string.generic_something_went_wrong),
                            activity.getString(R.string.generic_error_subtitle)
                        )
                        crashReporterUtil.throwDebugAndLogProd(
                            tv.twitch.android.login.R.string.username_reset_token_missing_error
                        )
                    }
                }

                // Opens the appeals page in the browser and leaves the form as it is.
                PassportError.SuspendedUser -> {
                    browserRouter.launchBrowserWithUrl(
                        activity,
                        "http://appeals.twitch.tv/"
                    )
                }

                else -> {
                    // For any other code, the server's own message is shown when it is not blank;
                    // otherwise the generic banner appears.
                    if (response.serviceErrorResponse.error.isNotBlank()) {
                        viewDelegate?.showErrorBanner(response.serviceErrorResponse.error, null)
                    } else {
                        viewDelegate?.showErrorBanner(
                            activity.getString(R.string.generic_something_went_wrong),
                            activity.getString(R.string.generic_error_subtitle)
                        )
                    }
                }
            }

            // Authy token errors are logged on the "two_factor" step. Every other code, guard
            // errors included, is logged on "login_form", with the raw error code.
            if (PassportError.fromCode(response.serviceErrorResponse.errorCode) == PassportError.InvalidAuthyToken
                || PassportError.fromCode(response.serviceErrorResponse.errorCode) == PassportError.FailedToVerifyAuthyToken
            ) {
                loginTracker.loginStep("two_factor", response.serviceErrorResponse.errorCode)
            } else {
                loginTracker.loginStep("login_form", response.serviceErrorResponse.errorCode)
            }
        }
    }

    /**
     * Logs the step taken from the focused field and ends latency tracking, then logs in with the
     * access token. A null response ends tracking but logs no one in and leaves the spinner
     * showing.
     */
    private fun onLoginSucceeded(response: LoginResponse?) {

        loginTracker.loginStep(
            if (fieldWithFocus == "auth_field")
                "two_factor"
            else
                "login_form"
        )

        loginTracker.endLatencyLogin()

        response?.let {

            // There are two storage paths. In the credential manager experiment, with
            // saveCredentials (default true) and both credentials present, the credentials are
            // saved first and login follows. Otherwise login happens at once and the credentials
            // go to Smartlock.
            val credentialExperiment =
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CREDENTIAL_MANAGER)

            if (credentialExperiment &&
                arguments.getBoolean("saveCredentials", true)
                && (requestInfoModel.username != null && requestInfoModel.password != null)
            ) {
                // Local copies let the compiler smart-cast the mutable model properties to
                // non-null.
                val u = requestInfoModel.username
                val p = requestInfoModel.password

                if (u != null && p != null) {

                    loginTracker.smartlockPasswordStore()

                    // The save runs on the IO dispatcher. invokeOnCompletion runs once the job
                    // completes, whether normally, with an exception or by cancellation, so login
                    // happens even when the save fails.
                    CoroutineScope(Dispatchers.IO).launch {
                        accountApi.saveCredentialsToCredentialManagerSync(u, p, activity)
                    }.invokeOnCompletion {
                        loginManager.login(response.accessToken, LoginLocation.Other)
                    }
                }
            } else {
                // In this path the login call comes before the Smartlock save.
                loginManager.login(response.accessToken, LoginLocation.Other)
                NullableUtils.ifNotNull(requestInfoModel.username, requestInfoModel.password) { u, p ->
                    loginTracker.smartlockPasswordStore()
                    accountApi.saveCredentialsToSmartlock(u, p, activity)
                }
            }
        }
    }

    /**
     * Sends the current model and routes the response to onLoginSucceeded or onLoginFailed; an
     * error in the request itself becomes onLoginFailed(null). The spinner and keyboard are
     * handled right after subscribing, before any response arrives.
     */
    private fun performLogin(showSpinner: Boolean, hideKeyboard: Boolean) {
        val model: LoginRequestInfoModel = requestInfoModel

        asyncSubscribe(accountApi.login(model), {
            when (it) {
                is TwitchResponse.Success -> {
                    onLoginSucceeded(it.responseObject)
                }
                is TwitchResponse.Failure -> {
                    onLoginFailed(it.errorResponse)
                }
            }
        }, {
            onLoginFailed(null)
        })
        viewDelegate?.let { viewDelegate ->
            if (showSpinner) {
                viewDelegate.showLoadingSpinner()
            }
            if (hideKeyboard) {
                // Posting puts the keyboard hide on the content view's message queue instead of
                // running it during this call.
                viewDelegate.contentView.post {
                    InputMethodManagerWrapper.hideKeyboardImmediate(viewDelegate.contentView)
                }
            }
        }
    }

    /**
     * Installs the click listener, restores a pending code prompt from the arguments, shows the
     * password reset message, adds the KFTC disclaimer when the locale enables it, sets autofill
     * from the experiment and fills in the username after a username reset.
     */
    fun attachViewDelegate(viewDelegate: LoginViewDelegate) {
        this.viewDelegate = viewDelegate
        viewDelegate.listener = viewDelegatelistener

        // This happens here rather than in init because showTwoFactorAuth needs the view delegate
        // to hide the form and host the two-factor view.
        if (initializeAs2fa) {
            showTwoFactorAuth(setupForTwitchGuard, hasSmsFor2fa)
        }
        if (fromPasswordReset) {
            viewDelegate.showSuccessfulPasswordReset()
        }

        if (KftcPresenter.isKftcEnabled(localeUtil)) {
            val kftcViewDelegate = kftcViewDelegateFactory.create(activity)
            kftcPresenter.attachViewDelegate(kftcViewDelegate)

            viewDelegate.disclaimerContainer.addView(kftcViewDelegate.contentView)
        }

        viewDelegate.setupAutofill(
            experimentHelper.isInOnGroupForBinaryExperiment(Experiment.ANDROID_AUTOFILL)
        )

        if (fromUsernameReset != null) {
            viewDelegate.fillUsername(fromUsernameReset)
        }
    }

    /**
     * Switches the screen to a code prompt. It hides the form, shows the action bar, builds the
     * two-factor view on first use, then renders the guard state or the authy state with a
     * matching title. It also stores the mode so later events follow it.
     */
    private fun showTwoFactorAuth(setupForTwitchGuard: Boolean, hasSms: Boolean) {
        this.setupForTwitchGuard = setupForTwitchGuard
        viewDelegate?.hideLoginView()
        actionBar?.show()
        if (twoFactorViewDelegate == null) {
            initializeTwoFactorScreen()
        }
        if (setupForTwitchGuard) {
            actionBar?.title = activity.getString(R.string.twitch_guard_header)
            // The guard state is rendered only when a username is known; without one the view is
            // shown but not initialized, and no form-load event is logged.
            requestInfoModel.username?.let { username ->
                twoFactorViewDelegate?.render(
                    TwoFactorAuthState.InitializedForTwitchGuard(
                        username,
                        requestInfoModel.obscuredEmail
                    )
                )
                loginTracker.twitchGuardFormLoad(username)
            }
        } else {
            actionBar?.title = activity.getString(R.string.two_factor_authentication)
            twoFactorViewDelegate?.render(
                TwoFactorAuthState.Initialized(
                    requestInfoModel.username,
                    hasSms
                )
            )
        }
    }

    /**
     * Runs each time the presenter becomes active. It registers the listener, locks phones to
     * portrait, ends page-load latency and sets the action bar title to the login label, which
     * replaces any two-factor title set earlier.
     */
    override fun onActive() {
        super.onActive()
        loginManager.registerLoginListener(loginListener)
        if (experience.isPhone()) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        loginTracker.endPageLoadLatency(false)
        actionBar?.show()
        actionBar?.setTitle(R.string.login_label)
    }

    /**
     * Deregisters before the base cleanup, matching the registration in onActive.
     */
    override fun onDestroy() {
        loginManager.deregisterLoginListener(loginListener)
        super.onDestroy()
    }

    /**
     * Each time the presenter becomes inactive, logs a "dismiss" of the last focused field, with
     * location "two_factor" for auth_field and "login_form" otherwise.
     */
    override fun onInactive() {
        super.onInactive()
        val location =
            if (fieldWithFocus == "auth_field")
                "two_factor"
            else
                "login_form"
        loginTracker.loginFormInteraction(fieldWithFocus, "dismiss", location)
    }
}

/*
 * Drives the sign-up form: it validates username, password and email or phone input as the user
 * types, gathers the entries into one SignUpRequestInfoModel and submits it through
 * AccountApi.register. A failed registration is mapped from its PassportError code to a banner, a
 * captcha challenge or the phone verification screen. The captcha and verification paths each call
 * signUp again, with the extra proof stored in the same request model, so a retry reuses
 * everything entered before. A success logs in through ILoginManager, whose listener finishes the
 * tracking, and then saves the credentials. attachViewDelegates must run before form events
 * arrive, and onActive, onInactive and onDestroy add and remove the bottom sheet, listeners and
 * hint picker around it.
 */
package tv.twitch.android.login

import android.content.IntentSender

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Calendar
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.core.activities.ExtraViewContainer
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.login.LoginResponse
import tv.twitch.android.network.retrofit.ErrorResponse
import tv.twitch.android.network.retrofit.TwitchResponse
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.SignUpVerificationExperiment
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.shared.legal.kftc.KftcPresenter
import tv.twitch.android.shared.legal.kftc.KftcViewDelegate
import tv.twitch.android.shared.login.components.api.AccountApi
import tv.twitch.android.shared.login.components.captcha.ArkoseCaptchaType
import tv.twitch.android.shared.login.components.captcha.ArkoseCaptchaVerifier
import tv.twitch.android.shared.login.components.models.CaptchaProofModel
import tv.twitch.android.shared.login.components.models.SignUpRequestInfoModel
import tv.twitch.android.shared.login.components.pub.ILoginManager
import tv.twitch.android.shared.login.components.pub.InputValidator
import tv.twitch.android.shared.login.components.pub.LoginLocation
import tv.twitch.android.shared.login.components.pub.models.PassportError
import tv.twitch.android.shared.login.components.verify.VerifyPhoneNumberPresenter
import tv.twitch.android.shared.login.components.verify.VerifyPhoneNumberState
import tv.twitch.android.shared.login.components.verify.VerifyPhoneNumberTracker
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.input.DatePickerViewDelegate
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.UiTestUtil

/**
 * Presenter for the sign-up screen, and also a BackPressListener so that a back press first closes
 * the date-of-birth bottom sheet. The verify-phone sub-presenter is built from the factory during
 * construction and receives this presenter's lifecycle events.
 */
class SignUpPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val accountApi: AccountApi,
    private val loginManager: ILoginManager,
    private val extraViewContainer: ExtraViewContainer,
    private val bottomSheetBehaviorViewDelegate: BottomSheetBehaviorViewDelegate,
    private val calendar: Calendar,
    private val loginTracker: LoginTracker,
    private val inputValidator: InputValidator,
    private val actionBar: ActionBar?,
    private val dialogRouter: DialogRouter,
    private val localeUtil: LocaleUtil,
    private val kftcPresenter: KftcPresenter,
    private val kftcViewDelegateFactory: KftcViewDelegate.Factory,
    private val verifyPhoneTracker: VerifyPhoneNumberTracker,
    private val credentialsListenersHolder: CredentialsListenersHolder,
    private val arkoseCaptchaVerifier: ArkoseCaptchaVerifier,
    private val signUpVerificationExperiment: SignUpVerificationExperiment,
    private val accountManager: TwitchAccountManager,
    private val browserRouter: BrowserRouter,
    private val experimentHelper: ExperimentHelper,
    verifyPhoneNumberPresenterFactory: VerifyPhoneNumberPresenter.Factory
) : BasePresenter(), BackPressListener {

    /**
     * Null until attachViewDelegates runs. Every UI update goes through ?., so results that arrive
     * before attaching change nothing on screen.
     */
    private var signUpViewDelegate: SignUpViewDelegate? = null
    /**
     * Kept so that onDatePickerClicked can open the picker inside the bottom sheet. It is also
     * null until attachViewDelegates runs.
     */
    private var datePickerViewDelegate: DatePickerViewDelegate? = null
    /**
     * Set by the first hint request that passes the checks in requestHint. The picker therefore
     * opens at most once per presenter, even though onActive runs each time the screen becomes
     * active.
     */
    private var hintRequested: Boolean = false

    // This will show the phone verification page
    private val verifyPhoneNumberPresenter: VerifyPhoneNumberPresenter = verifyPhoneNumberPresenterFactory
        .create(VerifyPhoneNumberTracker.VerifyScreen.SIGNUP)

    /**
     * Four 365-day years: 4 × 365 × 86,400,000 = 126,144,000,000 ms. It is subtracted from the
     * calendar's current time to give the date picker's latest selectable date.
     */
    private val FOUR_YEARS_IN_MILLIS = 4 * TimeUnit.DAYS.toMillis(365)

    /**
     * One request model is reused across attempts. Username, password, contact, birthday, captcha
     * proof, arkose token and verification code accumulate here, and each signUp call sends
     * whatever it holds at that moment.
     */
    private var requestInfoModel = SignUpRequestInfoModel()
    /**
     * Last focused field, reported with the dismiss event in onInactive. It starts as username.
     */
    private var fieldWithFocus = "username"

    /**
     * Last username and email sent to validation. They let a check skip an unchanged value, and
     * they are passed to the password check, so the password is compared against these cached
     * values rather than the live fields.
     */
    private var username = ""
    private var email = ""
    /**
     * True when the contact field takes a phone number. It starts from the experiment and then
     * changes on the form's switch and when a hint is picked. It selects the validation path, the
     * submit path and the screen name sent to tracking.
     */
    private var usePhoneNumber = false

    init {
        // Registering the sub-presenter here lets the phone verification presenter receive the
        // same lifecycle events as this one.
        registerSubPresentersForLifecycleEvents(verifyPhoneNumberPresenter)
        usePhoneNumber = signUpVerificationExperiment.startWithPhoneNumber()
        actionBar?.setTitle(R.string.signup_label)
        // A collapsing bottom sheet counts as leaving the date-of-birth field, so it is tracked as
        // a dob blur. Every other sheet event is ignored.
        directSubscribe(bottomSheetBehaviorViewDelegate.eventObserver()) { event ->
            when {
                event is BottomSheetBehaviorViewDelegate.BottomSheetEvent.StateChanged
                        && event.newState == BottomSheetBehavior.STATE_COLLAPSED -> {
                    loginTracker.signupFormInteraction("dob", "blur", getSignUpScreenName())
                }
            }
        }

        observePhoneVerificationResult()
    }

    private fun checkEmailValidity(email: String) {
        // An unchanged value returns early, so a debounced event with the same text neither
        // re-validates nor overwrites the cached email.
        if (this.email == email) return

        this.email = email

        val validity = inputValidator.checkEmailValidity(email)
        when (validity) {
            // Empty input shows the shared required message, while INVALID shows the validator's
            // own errorResId.
            InputValidator.EmailValidity.EMPTY -> signUpViewDelegate?.setUpdateEmailOrPhoneNumberError(R.string.phone_or_email_error_required)
            InputValidator.EmailValidity.INVALID -> signUpViewDelegate?.setUpdateEmailOrPhoneNumberError(validity.errorResId)
            InputValidator.EmailValidity.VALID -> signUpViewDelegate?.clearEmailOrPhoneNumberError()
        }
    }

    private fun checkUsernameValidity(username: String) {
        // Same early return as the email check: a repeated value triggers no new availability
        // request.
        if (this.username == username) return

        this.username = username

        val validity = inputValidator.checkUsernameValidity(username)
        when (validity) {
            // Any local failure shows the validator's message and never reaches the network. Only
            // a locally valid name is sent to checkUsernameTaken.
            InputValidator.UsernameValidity.EMPTY,
            InputValidator.UsernameValidity.INVALID_LEN,
            InputValidator.UsernameValidity.STARTS_WITH_UNDERSCORE,
            InputValidator.UsernameValidity.INVALID -> {
                signUpViewDelegate?.updateUsernameErrorState(
                    true,
                    validity.errorResId
                )
            }
            InputValidator.UsernameValidity.VALID -> {
                // The error flag is the negation of the Boolean the API emits, paired with the
                // unavailable message. A failed request clears the error state instead of leaving
                // the field flagged.
                asyncSubscribe(accountApi.checkUsernameTaken(username), {
                    signUpViewDelegate?.updateUsernameErrorState(
                        !it,
                        R.string.username_error_unavailable
                    )
                }, {
                    signUpViewDelegate?.updateUsernameErrorState(false)
                })
            }
        }
    }

    private fun checkPasswordValidity(password: String) {
        // This check is not deduplicated: each debounced password event is checked against the
        // cached email and username. An Error result flags the field with its message, a Valid one
        // updates the strength display, and a failing check shows the generic banner.
        asyncSubscribe(inputValidator.checkPasswordValidity(password, email, username), {
            when (it) {
                is InputValidator.PasswordValidityResponse.Error -> signUpViewDelegate?.updatePasswordErrorState(
                    true,
                    it.result.errorMsg
                )
                is InputValidator.PasswordValidityResponse.Valid -> signUpViewDelegate?.updatePasswordStrength(
                    it.strength
                )
            }
        }, {
            signUpViewDelegate?.showErrorBanner(
                activity.getString(R.string.generic_something_went_wrong),
                activity.getString(R.string.generic_error_subtitle)
            )
        })
    }

    private fun checkPhoneNumberValidity(phoneNumber: String) {
        // Any result other than Valid shows that result's errorMessage on the shared contact
        // field.
        asyncSubscribe(inputValidator.checkPhoneNumberValidity(phoneNumber)) {
            if (it is InputValidator.PhoneNumberValidity.Valid) {
                signUpViewDelegate?.clearEmailOrPhoneNumberError()
            } else {
                signUpViewDelegate?.setUpdateEmailOrPhoneNumberError(it.errorMessage)
            }
        }
    }

    private fun getSignUpScreenName(): String {
        // The screen name follows the current mode, so events from the same form switch between
        // phone_signup and signup_form as the user toggles.
        return if (usePhoneNumber) {
            "phone_signup"
        } else {
            "signup_form"
        }
    }

    private fun observePhoneVerificationResult() {
        // Both handled results resubmit the whole request. ReSendVerificationCode clears the
        // stored code and sends the request again without one. Verified stores the entered code so
        // the next register call carries it. Other results are ignored.
        directSubscribe(verifyPhoneNumberPresenter.resultObserver()) { result ->
            if (result == VerifyPhoneNumberPresenter.Result.ReSendVerificationCode) {
                requestInfoModel.verificationCode = null
                signUp()
            } else if (result is VerifyPhoneNumberPresenter.Result.Verified) {
                requestInfoModel.verificationCode = result.verificationCode
                signUp()
            }
        }
    }

    private fun onRegisterFailed(errorResponse: ErrorResponse?) {
        // Cancels the latency timing started in signUp and hides the spinner that signUp showed.
        loginTracker.cancelLatencySignup()
        signUpViewDelegate?.hideLoadingSpinner()
        // nullify the arkose token
        requestInfoModel.arkose = null
        // A null response comes from signUp's error path or from a Failure with no body. Only the
        // generic banner is shown, and nothing is tracked.
        if (errorResponse == null) {
            signUpViewDelegate?.showErrorBanner(
                activity.getString(R.string.generic_something_went_wrong),
                activity.getString(R.string.generic_error_subtitle)
            )
            return
        }
        errorResponse.let {
            // A captcha proof returned in the error is kept in the request model, so the next
            // submission sends it back.
            it.serviceErrorResponse.captchaProof?.let {
                requestInfoModel.captcha = CaptchaProofModel(it)
            }
            // Each known code gets its own banner or follow-up. IncorrectCaptcha and
            // MissingPhoneNumberVerification lead to another signUp call. InvalidVerification and
            // SmsThrottled are shown inside the verification screen rather than as a form banner.
            when (PassportError.fromCode(it.serviceErrorResponse.errorCode)) {
                PassportError.UserUnder13 -> {
                    // Records an unlock time in the account manager and locks the form
                    // immediately. onActive reapplies the lock from
                    // isSignupLockedByUnderAgeTimeout, so the lock also holds when the screen
                    // becomes active again.
                    accountManager.updateUnderAgeSignupUnlockTime()
                    signUpViewDelegate?.setUnderAgeLock(true)
                    signUpViewDelegate?.showErrorBanner(activity.getString(R.string.birthday_error), null)
                }
                PassportError.UsernameMissing -> {
                    signUpViewDelegate?.showErrorBanner(
                        activity.getString(R.string.username_error_required),
                        activity.getString(R.string.generic_error_subtitle)
                    )
                }
                PassportError.PasswordMissing -> {
                    signUpViewDelegate?.showErrorBanner(
                        activity.getString(R.string.password_error_required),
                        activity.getString(R.string.generic_error_subtitle)
                    )
                }
                PassportError.UsernameExists -> {
                    signUpViewDelegate?.showErrorBanner(
                        activity.getString(R.string.username_error_unavailable),
                        activity.getString(R.string.generic_error_subtitle)
                    )
                }
                PassportError.InvalidUsername -> {
                    signUpViewDelegate?.showErrorBanner(
                        activity.getString(R.string.username_error_invalid_signup),
                        activity.getString(R.string.generic_error_subtitle)
                    )
                }
                PassportError.InvalidPassword -> {
                    signUpViewDelegate?.showErrorBanner(
                        activity.getString(R.string.password_error_length),
                        activity.getString(R.string.generic_error_subtitle)
                    )
                }
                PassportError.InvalidBirthday -> signUpViewDelegate?.showErrorBanner(
                    activity.getString(R.string.birthday_error),
                    null
                )
                PassportError.BlacklistedIP -> signUpViewDelegate?.showErrorBanner(
                    activity.getString(R.string.error_blacklisted_ip),
                    activity.getString(R.string.try_again_later)
                )
                PassportError.BlacklistedEmailDomain -> signUpViewDelegate?.showErrorBanner(
                    activity.getString(R.string.error_blacklisted_email),
                    activity.getString(R.string.error_blacklist_email_subtitle)
                )
                PassportError.MissingFields -> signUpViewDelegate?.showErrorBanner(
                    activity.getString(R.string.missing_fields_error),
                    activity.getString(R.string.missing_fields_error_subtitle)
                )
                PassportError.IncorrectCaptcha -> {
                    // The arkose token was cleared above, so this fetches a new one, and signUp
                    // runs again from its success callback.
                    requestCaptcha()
                }
                PassportError.EmailThrottled -> signUpViewDelegate?.showErrorBanner(
                    activity.getString(R.string.email_throttled_error),
                    activity.getString(R.string.email_throttled_error_subtitle)
                )
                PassportError.IPThrottled -> signUpViewDelegate?.showErrorBanner(
                    activity.getString(R.string.ip_throttled_error),
                    activity.getString(R.string.try_again_later)
                )
                PassportError.EmailBlocked -> signUpViewDelegate?.showErrorBanner(
                    activity.getString(R.string.email_blocked_error),
                    activity.getString(R.string.email_blocked_error_subtext)
                )
                PassportError.TooManyUsersWithEmail -> signUpViewDelegate?.showErrorBanner(
                    activity.getString(R.string.email_too_many_users),
                    activity.getString(R.string.email_too_many_users_subtitle)
                )
                PassportError.MissingPhoneNumberVerification -> {
                    showPhoneNumberVerification()
                }
                PassportError.PhoneNumberInUse -> {
                    signUpViewDelegate?.showErrorBanner(
                        activity.getString(R.string.phone_number_in_use_error),
                        activity.getString(R.string.generic_error_subtitle)
                    )
                }
                // Uses the same message as UsernameExists.
                PassportError.OffensiveUsername -> {
                    signUpViewDelegate?.showErrorBanner(
                        activity.getString(R.string.username_error_unavailable),
                        activity.getString(R.string.generic_error_subtitle)
                    )
                }
                PassportError.PhoneNumberNotValid, PassportError.InvalidPhoneFormat -> {
                    signUpViewDelegate?.showErrorBanner(
                        activity.getString(R.string.invalid_phone_number_error),
                        activity.getString(R.string.generic_error_subtitle)
                    )
                }
                // Verification errors go to the verification presenter, so they appear on its
                // screen instead of the form.
                PassportError.InvalidVerification -> {
                    verifyPhoneNumberPresenter.onError(
                        VerifyPhoneNumberState.Error(
                            R.string.invalid_verification_code_error,
                            R.string.generic_error_subtitle
                        )
                    )
                }
                PassportError.SmsThrottled -> {
                    verifyPhoneNumberPresenter.onError(
                        VerifyPhoneNumberState.Error(
                            R.string.sms_throttled_error,
                            R.string.try_again_later
                        )
                    )
                }
                else -> when {
                    // Codes not matched above show the server's own error text when it is not
                    // blank; otherwise they show the generic banner.
                    it.serviceErrorResponse.error.isNotBlank() -> {
                        signUpViewDelegate?.showErrorBanner(it.serviceErrorResponse.error, null)
                    }
                    else -> signUpViewDelegate?.showErrorBanner(
                        activity.getString(R.string.generic_something_went_wrong),
                        activity.getString(R.string.generic_error_subtitle)
                    )
                }
            }
            // Every failure with a body is tracked under signup_form with its error code,
            // including failures that lead to a retry.
            loginTracker.signUpStep(
                "signup_form",
                it.serviceErrorResponse.errorCode
            )
        }
    }

    private fun onRegisterSucceeded(response: LoginResponse?) {
        // The access token goes to the login manager. loginListener then records success and ends
        // the latency timer, or shows a banner if the login fails.
        response?.let {
            loginManager.login(response.accessToken, LoginLocation.SignUp)
            loginTracker.signUpStep("signup_form")
        }
        // Runs whether or not response is null, as long as both the stored username and password
        // are non-null. The experiment decides which credential store receives them.
        NullableUtils.ifNotNull(requestInfoModel.username, requestInfoModel.password) { username, password ->
            if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CREDENTIAL_MANAGER)) {
                accountApi.saveCredentialsToCredentialManager(username, password, activity)
            } else {
                accountApi.saveCredentialsToSmartlock(username, password, activity)
            }
        }
    }

    private fun requestCaptcha() {
        // On success the token is stored and the whole request is resubmitted. On failure only a
        // banner is shown, and no retry follows.
        asyncSubscribe(
            arkoseCaptchaVerifier.verify(ArkoseCaptchaType.Signup),
            {
                requestInfoModel.arkose = it
                signUp()
            },
            {
                signUpViewDelegate?.showErrorBanner(
                    activity.getString(R.string.recaptcha_error),
                    activity.getString(R.string.generic_error_subtitle)
                )
            }
        )
    }

    private fun requestHint() {
        // Returns early if a hint was already requested, if play services are unavailable, or if
        // UI tests are running.
        if (hintRequested || !accountApi.arePlayServicesAvailable()
                || UiTestUtil.isRunningUiTests(activity)) {
            return
        }

        // Set before the launch, so a failed launch is not retried on the next onActive.
        hintRequested = true
        // With the experiment on, the Identity API requests only a phone number hint and launches
        // its intent once the task succeeds. With it off, the Credentials hint picker offers both
        // phone numbers and email addresses and launches at once. Both branches use request code
        // 110 and pass launch failures to CrashReporterUtil.throwDebugAndLogProd.
        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CREDENTIAL_MANAGER)) {
            val request = GetPhoneNumberHintIntentRequest.builder().build()
            val result = Identity.getSignInClient(activity).getPhoneNumberHintIntent(request)
            result.addOnSuccessListener {
                try {
                    activity.startIntentSenderForResult(
                        it.intentSender, 110, null,
                        0, 0, 0
                    )
                } catch (e: Exception) {
                    CrashReporterUtil.throwDebugAndLogProd(
                        e,
                        tv.twitch.android.login.R.string.failed_to_get_phone_num_hint_intent
                    )
                }
            }.addOnFailureListener {
                CrashReporterUtil.throwDebugAndLogProd(
                    it,
                    tv.twitch.android.login.R.string.failed_to_get_phone_num_hint_intent
                )
            }
        } else {
            val hintRequest = HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .setEmailAddressIdentifierSupported(true)
                .setHintPickerConfig(
                    CredentialPickerConfig.Builder()
                        .setPrompt(3)
                        .build()
                )
                .build()

            val intent = Credentials.getClient(activity).getHintPickerIntent(hintRequest)
            try {
                activity.startIntentSenderForResult(
                    intent.intentSender, 110,
                    null, 0, 0, 0
                )
            } catch (e: IntentSender.SendIntentException) {
                CrashReporterUtil.throwDebugAndLogProd(
                    e,
                    tv.twitch.android.login.R.string.could_not_start_hint_picker_intent
                )
            }
        }
    }

    /**
     * Shows the phone verification screen for the phone number entered in the sign up request.
     */
    private fun showPhoneNumberVerification() {
        // Without a stored phone number nothing changes, for example after an email-mode attempt.
        // With one, the action bar title, tracking and verification screen all switch to
        // verification.
        requestInfoModel.phoneNumber?.let {
            actionBar?.setTitle(R.string.verify_phone_number)
            verifyPhoneTracker.trackPageView(VerifyPhoneNumberTracker.VerifyScreen.SIGNUP)
            verifyPhoneNumberPresenter.show(it)
        }
    }

    private fun signUp() {
        // The spinner and latency timer start on every attempt, including captcha and verification
        // retries. onRegisterFailed or the login listener stops them.
        signUpViewDelegate?.showLoadingSpinner()
        loginTracker.startLatencySignup()
        // A Success goes to onRegisterSucceeded, and a Failure goes to onRegisterFailed with its
        // error body. A thrown error is treated as a failure with no body, which shows the generic
        // banner.
        asyncSubscribe(accountApi.register(requestInfoModel),
            {
                when (it) {
                    is TwitchResponse.Success<LoginResponse> -> {
                        onRegisterSucceeded(it.responseObject)
                    }
                    is TwitchResponse.Failure -> {
                        onRegisterFailed(it.errorResponse)
                    }
                }
            },
            { error ->
                onRegisterFailed(null)
            }
        )
    }

    fun attachViewDelegates(viewDelegate: SignUpViewDelegate, datePickerViewDelegate: DatePickerViewDelegate) {
        // The container is set first so the verification presenter can show itself whenever a
        // failure calls for it.
        verifyPhoneNumberPresenter.setViewDelegateContainer(viewDelegate.verifyPhoneNumberContainer)
        // This subscription is disposed when the view detaches. Only a true result changes
        // anything, by enabling the omnibus views.
        asyncSubscribe(accountApi.getIsOmnibusEligible(), DisposeOn.VIEW_DETACHED, {
            if (it) viewDelegate.enableOmnibusViews()
        })
        viewDelegate.setListener(signUpListener)
        // groupBy gives each field its own 200 ms debounce. For example, with username keys at 0
        // and 100 ms and a password key at 150 ms, the username check runs at 300 ms and the
        // password check at 350 ms, and neither cancels the other.
        directSubscribe(viewDelegate.textChangedSubject.groupBy { it.field }
            .flatMap { it.debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()) }) {
            when (it.field) {
                SignUpViewDelegate.TextField.Username -> {
                    checkUsernameValidity(it.text.toString())
                }
                SignUpViewDelegate.TextField.Password -> {
                    checkPasswordValidity(it.text.toString())
                }
                SignUpViewDelegate.TextField.EmailOrPhoneNumber -> {
                    // The mode is read when the debounced event arrives, so a switch between
                    // typing and firing changes which check runs. Phone mode validates the view's
                    // phoneNumberValue instead of the event text.
                    if (usePhoneNumber) {
                        checkPhoneNumberValidity(viewDelegate.phoneNumberValue)
                    } else {
                        checkEmailValidity(it.text.toString())
                    }
                }
                SignUpViewDelegate.TextField.Unknown -> Unit
            }
        }

        // The contact field starts in the mode and switching permission given by the experiment,
        // plus the autofill experiment flag.
        viewDelegate.setInitialStateForEmailOrPhone(
            PhoneAndEmailInputState(
                usePhoneNumber,
                signUpVerificationExperiment.allowTypeSwitching(),
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.ANDROID_AUTOFILL)
            )
        )

        // From this point the callbacks above can reach the view through the field. The omnibus
        // callback uses viewDelegate directly.
        signUpViewDelegate = viewDelegate
        this.datePickerViewDelegate = datePickerViewDelegate
        datePickerViewDelegate.setListener(datePickerListener)
        // The latest selectable birthday is four 365-day years before the injected calendar's
        // time. For example, a calendar at 2,000,000,000,000 ms gives a maximum of
        // 1,873,856,000,000 ms.
        datePickerViewDelegate.setMaxDate(calendar.timeInMillis - FOUR_YEARS_IN_MILLIS)

        // KFTC
        if (KftcPresenter.isKftcEnabled(localeUtil)) {
            // Only where KFTC is enabled for the locale: its view is added to the disclaimer
            // container and the KFTC checkboxes are turned on.
            val kftcViewDelegate = kftcViewDelegateFactory.create(activity)
            kftcPresenter.attachViewDelegate(kftcViewDelegate)
            viewDelegate.disclaimerContainer.addView(kftcViewDelegate.contentView)
            viewDelegate.enableKftcCheckboxes()
        }
    }

    private val signUpListener = object : SignUpViewDelegate.Listener {
        // Username and password are stored at once. The contact value is stored only on a path
        // that actually submits.
        override fun onSignUpClicked(username: String, password: String, emailOrPhoneNumber: String) {
            requestInfoModel.username = username
            requestInfoModel.password = password
            if (usePhoneNumber) {
                // Phone mode asks the user to confirm the number first. Confirm stores the number,
                // clears email, tracks, submits and then dismisses. Cancel only tracks, leaving
                // the request model unchanged and showing no spinner.
                with(SignUpUtils) { dialogRouter.showPhoneVerificationDialog(activity, emailOrPhoneNumber,
                    { dialog ->
                        requestInfoModel.phoneNumber = emailOrPhoneNumber
                        requestInfoModel.email = null
                        signUpViewDelegate?.showLoadingSpinner()
                        loginTracker.signupFormInteraction(
                            "confirm_phone_number",
                            "confirm",
                            getSignUpScreenName()
                        )
                        verifyPhoneTracker.phoneConfirmationInteraction("confirm")
                        signUp()
                        dialog.dismiss()
                    }, { dialog ->
                        loginTracker.signupFormInteraction(
                            "confirm_phone_number",
                            "cancel",
                            getSignUpScreenName()
                        )
                        verifyPhoneTracker.phoneConfirmationInteraction(
                            "cancel"
                        )
                    }
                ) }
            } else {
                // Email mode clears any phone number left over from an earlier phone attempt, so
                // the request carries only one contact.
                requestInfoModel.email = emailOrPhoneNumber
                requestInfoModel.phoneNumber = null
                signUp()
            }
            // Tracked on every tap, before the phone confirmation dialog is answered.
            loginTracker.signupFormInteraction(
                "signup_button",
                "tap",
                getSignUpScreenName()
            )
        }

        override fun onUsernameFocusChanged(focused: Boolean) {
            // Only focus updates fieldWithFocus. A blur leaves the last focused field as the one
            // reported on dismiss.
            if (focused) {
                fieldWithFocus = "username"
                loginTracker.signupFormInteraction("username", "focus", getSignUpScreenName())
            } else {
                loginTracker.signupFormInteraction("username", "blur", getSignUpScreenName())
            }
        }

        override fun onPasswordFocusChanged(focused: Boolean) {
            if (focused) {
                fieldWithFocus = "password"
                loginTracker.signupFormInteraction("password", "focus", getSignUpScreenName())
            } else {
                loginTracker.signupFormInteraction("password", "blur", getSignUpScreenName())
            }
        }

        override fun onEmailPhoneNumberFocusChanged(usePhoneNumber: Boolean, focused: Boolean) {
            // The field name comes from the view's mode argument, not from the presenter's flag.
            val field = if (usePhoneNumber) "phone_number" else "email"
            if (focused) {
                fieldWithFocus = field
                loginTracker.signupFormInteraction(field, "focus", getSignUpScreenName())
            } else {
                loginTracker.signupFormInteraction(field, "blur", getSignUpScreenName())
            }
        }

        override fun onEmailPhoneNumberSwitched(usePhoneNumber: Boolean) {
            if (usePhoneNumber) {
                loginTracker.signupFormInteraction("use_phone_instead", "tap", getSignUpScreenName())
            } else {
                loginTracker.signupFormInteraction("use_email_instead", "tap", getSignUpScreenName())
            }
            // The flag is set after tracking, so the tap event carries the screen name of the mode
            // being left.
            this@SignUpPresenter.usePhoneNumber = usePhoneNumber
        }

        override fun onDatePickerClicked() {
            // Opening the picker counts as focusing the dob field. The matching blur is tracked by
            // the bottom-sheet subscription in init when the sheet collapses.
            fieldWithFocus = "dob"
            loginTracker.signupFormInteraction("dob", "focus", getSignUpScreenName())
            // Does nothing until attachViewDelegates has stored the picker.
            datePickerViewDelegate?.let {
                bottomSheetBehaviorViewDelegate.show(it)
            }
        }

        override fun onHyperLinkClicked(url: String) {
            browserRouter.launchBrowserWithUrl(activity, url)
        }
    }

    private val datePickerListener = object : DatePickerViewDelegate.Listener {
        override fun onDateChanged(year: Int, month: Int, dayOfMonth: Int) {
            // The view receives the raw picker values, while the model stores the month one-based:
            // picker month 0 becomes 1, and 11 becomes 12.
            signUpViewDelegate?.setDate(year, month, dayOfMonth)

            requestInfoModel.birthday.year = year
            // month is actually (0 - 11) in DatePicker
            requestInfoModel.birthday.month = month + 1
            requestInfoModel.birthday.day = dayOfMonth
        }

        override fun onDoneClicked() {
            bottomSheetBehaviorViewDelegate.hide()
        }
    }

    /**
     * Registered in onActive and removed in onDestroy. It closes or cancels the latency timing
     * that signUp started.
     */
    private val loginListener = object : ILoginManager.LoginListener {
        override fun onAccountLogin() {
            // Records success together with the mode current at that moment.
            loginTracker.signupSuccess(usePhoneNumber)
            loginTracker.endLatencySignup()
        }

        override fun onAccountLoginError() {
            signUpViewDelegate?.hideLoadingSpinner()
            // Display error message when login fails
            signUpViewDelegate?.showErrorBanner(
                activity.getString(R.string.account_login_generic_error_message),
                activity.getString(R.string.generic_error_subtitle)
            )
            loginTracker.cancelLatencySignup()
        }
    }

    private val credentialsListener = object : CredentialsListener() {
        // Each hint counts as a picker click and sets the mode to match the hint's type before
        // filling the field. The flag changes here without going through
        // onEmailPhoneNumberSwitched, so no switch event is tracked.
        override fun onEmailHintRetrieved(email: String) {
            loginTracker.trackHintPickerClick()
            usePhoneNumber = false
            signUpViewDelegate?.setEmail(email)
        }

        override fun onPhoneNumberHintRetrieved(phoneNumber: String) {
            loginTracker.trackHintPickerClick()
            usePhoneNumber = true
            signUpViewDelegate?.setPhoneNumber(phoneNumber)
        }
    }

    override fun onActive() {
        // Adds the sheet's view, registers the login and credential listeners, tracks the form
        // load, reapplies the under-age lock if a view is attached, and asks for a hint.
        super.onActive()
        extraViewContainer.addExtraView(bottomSheetBehaviorViewDelegate.contentView)
        loginManager.registerLoginListener(loginListener)
        loginTracker.endPageLoadLatency(true)
        loginTracker.signUpFormLoad()
        actionBar?.show()
        credentialsListenersHolder.registerCredentialListener(credentialsListener)

        // Locks the signup screen if the user has previously attempted to signup with less than 13yrs
        signUpViewDelegate?.setUnderAgeLock(accountManager.isSignupLockedByUnderAgeTimeout())
        // requestHint repeats the UI-test check itself, and because of hintRequested the picker is
        // requested at most once.
        if (!UiTestUtil.isRunningUiTests(activity)) {
            requestHint()
        }
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed only when the bottom sheet handles it, so an open date picker closes
        // first; otherwise the press falls through.
        return bottomSheetBehaviorViewDelegate.handleBackPress()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listeners registered in onActive are removed only here, not in onInactive.
        loginManager.deregisterLoginListener(loginListener)
        credentialsListenersHolder.deregisterCredentialListener(credentialsListener)
    }

    override fun onInactive() {
        super.onInactive()
        // The sheet is hidden and its view removed from the shared extra view container. The
        // dismiss event then names the last focused field.
        bottomSheetBehaviorViewDelegate.hide()
        extraViewContainer.removeExtraView(bottomSheetBehaviorViewDelegate.contentView)
        loginTracker.signupFormInteraction(fieldWithFocus,
            "dismiss", getSignUpScreenName())
    }

    companion object {}

    /**
     * Initial flags for the contact field: the starting mode, whether switching is offered, and
     * the autofill experiment flag.
     */
    data class PhoneAndEmailInputState(
        val startWithPhoneNumber: Boolean,
        val allowTypeSwitching: Boolean,
        val autofillExperimentFlag: Boolean
    )
}

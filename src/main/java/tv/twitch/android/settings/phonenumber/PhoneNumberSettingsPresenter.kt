/*
 * Runs the phone number settings screen: it checks typed numbers against the account API, confirms
 * and submits an add or update, leads the user through SMS code verification, and removes the
 * number once the account email is verified. View events update one shared request model, which
 * the update, resend and verify calls all send, so its number and code must be set before those
 * calls run. Each API result becomes a PhoneSettingsState sent through pushState. The init
 * subscription renders every state and also reacts to two of them: WaitingForSudoToken arms a
 * login listener, and RequiresPhoneNumberVerification wires up the verification sub-view. When a
 * call asks for re-authentication, the user is sent to password confirmation, and the remove or
 * update is run again after the next successful login.
 */
package tv.twitch.android.settings.phonenumber

import android.text.Spanned
import android.view.Menu
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.PhoneNumberChangedUpdater
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.SettingsExtras
import tv.twitch.android.models.security.TwoFactorAuthenticationStatus
import tv.twitch.android.network.retrofit.TwitchResponse
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.routing.routers.EmailRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.login.components.ActionButtonPresenter
import tv.twitch.android.shared.login.components.EmailPhonePasswordSettingsTracker
import tv.twitch.android.shared.login.components.api.AccountApi
import tv.twitch.android.shared.login.components.phonenumber.PhoneNumberUtil
import tv.twitch.android.shared.login.components.phonenumber.PhoneNumberVerificationDialogFactory
import tv.twitch.android.shared.login.components.pub.ILoginManager
import tv.twitch.android.shared.login.components.pub.LoginLocation
import tv.twitch.android.shared.login.components.pub.models.PassportError
import tv.twitch.android.shared.login.components.pub.models.RemovePhoneNumberError
import tv.twitch.android.shared.login.components.pub.models.RemovePhoneNumberResponse
import tv.twitch.android.shared.login.components.pub.models.ResendPhoneNumberVerificationCodeError
import tv.twitch.android.shared.login.components.pub.models.ResendPhoneNumberVerificationCodeResponse
import tv.twitch.android.shared.login.components.pub.models.UpdateOrAddPhoneNumberError
import tv.twitch.android.shared.login.components.pub.models.UpdateOrAddPhoneNumberResponse
import tv.twitch.android.shared.login.components.pub.models.UpdatePhoneNumberRequestInfoModel
import tv.twitch.android.shared.login.components.pub.models.VerifyPhoneNumberError
import tv.twitch.android.shared.login.components.pub.models.VerifyPhoneNumberResponse
import tv.twitch.android.shared.login.components.verify.VerifyPhoneNumberEvent
import tv.twitch.android.shared.login.components.verify.VerifyPhoneNumberTracker
import tv.twitch.android.shared.login.components.verify.VerifyPhoneNumberTracker.VerifyScreen.PHONE_SETTINGS
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.toHtmlSpanned

/**
 * Built by injection. mediumString, contextString and otherTrackingProperties are passed unchanged
 * to the tracking calls, and mediumString is also passed to the password confirmation route.
 */
class PhoneNumberSettingsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val actionBar: ActionBar?,
    private val actionButtonPresenter: ActionButtonPresenter,
    private val twitchAccountManager: TwitchAccountManager,
    private val phoneNumberAlertDialogFactory: PhoneNumberVerificationDialogFactory,
    private val accountApi: AccountApi,
    private val settingsRouter: SettingsRouter,
    private val emailRouter: EmailRouter,
    private val settingsTracker: EmailPhonePasswordSettingsTracker,
    private val verifyPhoneTracker: VerifyPhoneNumberTracker,
    private val toastUtil: ToastUtil,
    private val phoneNumberUtil: PhoneNumberUtil,
    private val loginManager: ILoginManager,
    private val phoneNumberChangedUpdater: PhoneNumberChangedUpdater,
    private val experimentHelper: ExperimentHelper,
    @Named("SettingsMedium") private val mediumString: String?,
    @Named("SettingsContext") private val contextString: String?,
    private val otherTrackingProperties: SettingsExtras?)
    : RxPresenter<PhoneSettingsState, PhoneNumberViewDelegate>() {

    /**
     * Mutable request shared by every phone call. phoneNumber is replaced on each TextChanged, and
     * verificationCode is set on submit and cleared on resend. shouldSyncPhoneNumber is only ever
     * set to true in this class, never back to false.
     */
    private var requestInfoModel = UpdatePhoneNumberRequestInfoModel()
    /**
     * The listener waiting for a re-login, held so a newer one can replace it and onDestroy can
     * deregister it.
     */
    private var loginListener: ILoginManager.LoginListener? = null
    /**
     * The view delegate whose verification events are already subscribed, compared by identity so
     * the same delegate is not subscribed twice.
     */
    private var verificationEventsDelegate: PhoneNumberViewDelegate? = null

    // Retries the pending remove or update once the user has logged in again.
    private fun actionIfHasSudoToken(state: PhoneSettingsState.WaitingForSudoToken) {
        // The listener removes itself in both callbacks, so it acts at most once. isDeleting from
        // the state decides whether the retry is a removal or an add/update.
        val listener = object : ILoginManager.LoginListener {
            override fun onAccountLogin() {
                loginManager.deregisterLoginListener(this)
                if (state.isDeleting) {
                    removePhoneNumber()
                } else {
                    updateOrAddPhoneNumber()
                }
            }

            override fun onAccountLoginError() {
                loginManager.deregisterLoginListener(this)
            }
        }
        // Only the latest listener is kept here; an earlier one still waiting is dropped first, so
        // a single login runs the retry once.
        loginListener?.let { loginManager.deregisterLoginListener(it) }
        loginManager.registerLoginListener(listener)
        loginListener = listener
    }

    /**
     * A null or blank message, as passed by every stream-error handler, shows the generic title
     * and subtitle resources. Any other text is shown as the server sent it.
     */
    private fun displayErrorOrDefault(error: String?) {
        if (error.isNullOrBlank()) {
            pushState(PhoneSettingsState.RequestError(
                R.string.generic_something_went_wrong,
                R.string.generic_error_subtitle))
        } else {
            pushState(PhoneSettingsState.RequestError(errorText = error))
        }
    }

    /**
     * Removal needs a verified email, and that is checked first. If the email is null or empty the
     * add-email dialog opens; if an email exists but is unverified the verify-email dialog opens
     * instead.
     */
    private fun performRemovePhoneNumberAction() {
        when {
            twitchAccountManager.isEmailVerified -> showRemovePhoneNumberDialog()
            twitchAccountManager.email.isNullOrEmpty() -> showAddEmailDialog()
            else -> showVerifyEmailDialog()
        }
    }

    /**
     * The state is pushed before routing so that, once it is rendered, the init observer registers
     * the listener that retries the action after the password is confirmed.
     */
    private fun reAuthenticateUser(isDeleting: Boolean) {
        pushState(PhoneSettingsState.WaitingForSudoToken(isDeleting))
        settingsRouter.showPasswordConfirmation(activity, mediumString)
    }

    /**
     * Shows Loading, then calls the API. On success it clears the stored number, shows a toast,
     * goes to the security and privacy screen and notifies phone number observers, in that order.
     */
    private fun removePhoneNumber() {
        pushState(PhoneSettingsState.Loading)
        asyncSubscribe(accountApi.removePhoneNumber(), { response ->
            when (response) {
                is RemovePhoneNumberResponse.Success -> {
                    settingsTracker.trackDeletePhone()
                    twitchAccountManager.setPhoneNumber(null)
                    toastUtil.showToast(R.string.phone_number_removed)
                    settingsRouter.showSecurityPrivacy(activity)
                    phoneNumberChangedUpdater.pushUpdate(Unit)
                }
                is RemovePhoneNumberResponse.Error -> {
                    // Every error response counts as a failed delete for tracking, including
                    // re-authentication and unhandled error types.
                    settingsTracker.trackDeletePhoneFailure()
                    when (val error = response.error) {
                        // true marks this as a deletion, so the listener armed for this state
                        // calls removePhoneNumber after login.
                        RemovePhoneNumberError.ReAuthNeeded -> reAuthenticateUser(true)
                        is RemovePhoneNumberError.Unknown -> displayErrorOrDefault(error.errorText)
                        else -> {}
                    }
                }
            }
        }, {
            // A failed stream carries no server text, so the generic error is shown.
            displayErrorOrDefault(null)
        })
    }

    /**
     * No Loading state is pushed here, and a successful resend changes nothing on screen.
     */
    private fun resendVerificationCode() {
        asyncSubscribe(accountApi.resendPhoneNumberVerificationCode(requestInfoModel), { response ->
            when (response) {
                is ResendPhoneNumberVerificationCodeResponse.Success -> {}
                is ResendPhoneNumberVerificationCodeResponse.Error -> {
                    when (val error = response.error) {
                        // false marks a non-deletion, so after login the listener runs
                        // updateOrAddPhoneNumber rather than a resend.
                        ResendPhoneNumberVerificationCodeError.ReAuthNeeded -> reAuthenticateUser(false)
                        ResendPhoneNumberVerificationCodeError.RequestThrottled -> {
                            pushState(PhoneSettingsState.PhoneVerificationError(
                                R.string.sms_throttled_error,
                                R.string.try_again_later))
                        }
                        is ResendPhoneNumberVerificationCodeError.Unknown -> {
                            displayErrorOrDefault(error.errorText)
                        }
                        else -> {}
                    }
                }
            }
        }, {
            displayErrorOrDefault(null)
        })
    }

    /**
     * Decides whether Next is enabled. A null or blank number, such as three spaces, disables it
     * with no network call. Anything else shows InputLoading and asks the server whether the
     * number is valid.
     */
    private fun resolveNextVisibility() {
        if (requestInfoModel.phoneNumber.isNullOrBlank()) {
            actionButtonPresenter.setActionButtonEnabled(false)
            return
        }

        pushState(PhoneSettingsState.InputLoading)
        // The null check is repeated because phoneNumber is a mutable property of another object,
        // which Kotlin cannot smart-cast.
        requestInfoModel.phoneNumber?.let { number ->
            asyncSubscribe(accountApi.isPhoneNumberValid(number),
                { response ->
                    when (response) {
                        is TwitchResponse.Success -> {
                            pushState(PhoneSettingsState.ValidInput)
                            actionButtonPresenter.setActionButtonEnabled(true)
                        }
                        is TwitchResponse.Failure -> {
                            // Maps the service error code. UnableToVerifyPhoneNumber shows the
                            // server's own message, and any other code shows the generic
                            // invalid-number resource. Next is disabled in both cases.
                            when (PassportError.fromCode(response.errorResponse.serviceErrorResponse.errorCode)) {
                                PassportError.UnableToVerifyPhoneNumber -> {
                                    pushState(PhoneSettingsState.InvalidInput.ErrorMessage(
                                        response.errorResponse.serviceErrorResponse.error))
                                }
                                else -> {
                                    pushState(PhoneSettingsState.InvalidInput.ErrorMessageByRes(
                                        R.string.invalid_phone_number_error))
                                }
                            }
                            actionButtonPresenter.setActionButtonEnabled(false)
                        }
                    }
                },
                {
                    // A failed stream is treated as invalid input with a generic message, so Next
                    // cannot be pressed on an unchecked number.
                    pushState(PhoneSettingsState.InvalidInput.ErrorMessageByRes(
                        R.string.generic_something_went_wrong))
                    actionButtonPresenter.setActionButtonEnabled(false)
                })
        }
    }

    private fun showAddEmailDialog() {
        // The dialog's add-email action opens the email modification screen.
        phoneNumberAlertDialogFactory.createAddEmailBeforeDeletePhoneNumberDialog(
            onAddEmailButtonClicked = { emailRouter.showEmailModificationScreen(activity) }
        ).show()
    }

    /**
     * Runs each time RequiresPhoneNumberVerification is rendered. The title change, hidden Next
     * button and page-view tracking repeat on every push, and only the event subscription is
     * guarded.
     */
    private fun showPhoneNumberVerification(delegate: PhoneNumberViewDelegate) {
        actionBar?.setTitle(R.string.verify_phone_number)
        actionButtonPresenter.hideActionButton()
        verifyPhoneTracker.trackPageView(
            PHONE_SETTINGS,
            mediumString,
            contextString,
            otherTrackingProperties)
        // Subscribed once per view delegate, so pushing RequiresPhoneNumberVerification again does
        // not add a second subscriber.
        if (verificationEventsDelegate === delegate) return
        verificationEventsDelegate = delegate
        directSubscribe(delegate.verifyPhoneNumberViewDelegate.eventObserver(), onNext = { event ->
            when (event) {
                is VerifyPhoneNumberEvent.FieldFocused -> {
                    verifyPhoneTracker.trackFieldFocused(PHONE_SETTINGS)
                }
                is VerifyPhoneNumberEvent.SubmitClicked -> {
                    verifyPhoneTracker.trackSubmitClicked(
                        PHONE_SETTINGS,
                        mediumString,
                        contextString,
                        otherTrackingProperties)
                    // The code is stored in the shared model first, because
                    // verifyPhoneNumberWithCode sends the whole model.
                    requestInfoModel.verificationCode = event.verificationCode
                    verifyPhoneNumberWithCode()
                }
                is VerifyPhoneNumberEvent.ResendCodeClicked -> {
                    verifyPhoneTracker.trackResendCodeClicked(
                        PHONE_SETTINGS,
                        mediumString,
                        contextString,
                        otherTrackingProperties)
                    // The code is cleared so the resend request does not carry an older code.
                    requestInfoModel.verificationCode = null
                    resendVerificationCode()
                }
                is VerifyPhoneNumberEvent.InputClicked -> {
                    verifyPhoneTracker.trackInputClicked(
                        PHONE_SETTINGS,
                        mediumString,
                        contextString,
                        otherTrackingProperties)
                }
            }
        })
    }

    private fun showRemovePhoneNumberDialog() {
        // Confirming the dialog calls removePhoneNumber. The email checks have already passed in
        // performRemovePhoneNumberAction.
        phoneNumberAlertDialogFactory.createDeleteNumberDialog(::removePhoneNumber).show()
    }

    private fun showUpdatePhoneNumberDialog() {
        // No dialog opens when no number has been typed. Confirming calls updateOrAddPhoneNumber
        // with the model as it is at that moment.
        requestInfoModel.phoneNumber?.let { phoneNumber ->
            phoneNumberAlertDialogFactory.createConfirmNumberDialog(
                phoneNumber,
                ::updateOrAddPhoneNumber,
                mediumString,
                contextString,
                otherTrackingProperties).show()
        }
    }

    private fun showVerifyEmailDialog() {
        // The dialog's verify action opens the unverified-email screen.
        phoneNumberAlertDialogFactory.createVerifyEmailBeforeDeletePhoneNumberDialog(
            onVerifyEmailClicked = { emailRouter.showEmailUnverifiedScreen(activity) }
        ).show()
    }

    /**
     * Shows Loading and records the attempt before the call.
     */
    private fun updateOrAddPhoneNumber() {
        pushState(PhoneSettingsState.Loading)
        settingsTracker.trackUpdatePhoneAttempt()
        asyncSubscribe(accountApi.updateOrAddPhoneNumber(requestInfoModel), { response ->
            when (response) {
                is UpdateOrAddPhoneNumberResponse.Success -> {
                    requestInfoModel.phoneNumber?.let { number ->
                        if (number.isNotEmpty()) {
                            // Success moves to the code-entry step only for a non-empty number. If
                            // the model's number is null or empty, no further state is pushed and
                            // Loading stays on screen.
                            pushState(PhoneSettingsState.RequiresPhoneNumberVerification(number))
                        }
                    }
                }
                is UpdateOrAddPhoneNumberResponse.Error -> {
                    when (val error = response.error) {
                        // false means that after re-login the update itself is sent again.
                        UpdateOrAddPhoneNumberError.ReAuthNeeded -> reAuthenticateUser(false)
                        UpdateOrAddPhoneNumberError.PhoneNumberInUse -> {
                            pushState(PhoneSettingsState.RequestError(
                                R.string.phone_number_in_use_error,
                                R.string.generic_error_subtitle))
                        }
                        UpdateOrAddPhoneNumberError.RequestThrottled -> {
                            pushState(PhoneSettingsState.PhoneVerificationError(
                                R.string.sms_throttled_error,
                                R.string.try_again_later))
                        }
                        is UpdateOrAddPhoneNumberError.Unknown -> {
                            displayErrorOrDefault(error.errorText)
                        }
                    }

                    // Runs after the error state is pushed and for every error type, ReAuthNeeded
                    // included, passing the error's tracking message.
                    verifyPhoneTracker.trackInputFormLoad(
                        PHONE_SETTINGS,
                        mediumString,
                        contextString,
                        otherTrackingProperties,
                        response.error.trackingErrorMessage)
                }
            }
        }, {
            displayErrorOrDefault(null)
        })
    }

    private fun verifyPhoneNumberWithCode() {
        pushState(PhoneSettingsState.Loading)
        // In the SYNC_PHONE_NUMBER experiment the request asks for the number to be synced. The
        // flag stays on the model for later requests.
        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.SYNC_PHONE_NUMBER)) {
            requestInfoModel.shouldSyncPhoneNumber = true
        }
        asyncSubscribe(accountApi.verifyPhoneNumberWithVerificationCode(requestInfoModel), { response ->
            when (response) {
                is VerifyPhoneNumberResponse.Success -> {
                    // The experiment is checked again here. Only when a token comes back is the
                    // user logged in with it.
                    if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.SYNC_PHONE_NUMBER) && response.accessToken != null) {
                        loginManager.login(response.accessToken.toString(), LoginLocation.Other)
                    }
                    settingsTracker.trackUpdatePhoneSuccess()
                    verifyPhoneTracker.trackInputFormComplete(
                        mediumString,
                        contextString,
                        otherTrackingProperties)
                    // Stores the number from the request model, which is the value last typed, not
                    // a server-returned value.
                    twitchAccountManager.setPhoneNumber(requestInfoModel.phoneNumber)
                    // Leaving the screen and notifying observers come after local storage, so
                    // observers see the new number.
                    settingsRouter.exitPhoneNumberSettingsAfterVerification(activity)
                    phoneNumberChangedUpdater.pushUpdate(Unit)
                }
                is VerifyPhoneNumberResponse.Error -> {
                    when (val error = response.error) {
                        // As with the other calls, a re-authentication here leads to the update
                        // being retried after login, not this verification.
                        VerifyPhoneNumberError.ReAuthNeeded -> reAuthenticateUser(false)
                        VerifyPhoneNumberError.RequestThrottled -> {
                            pushState(PhoneSettingsState.PhoneVerificationError(
                                R.string.sms_throttled_error,
                                R.string.try_again_later))
                        }
                        VerifyPhoneNumberError.InvalidVerificationCode -> {
                            pushState(PhoneSettingsState.PhoneVerificationError(
                                R.string.invalid_verification_code_error,
                                R.string.generic_error_subtitle))
                        }
                        is VerifyPhoneNumberError.Unknown -> {
                            displayErrorOrDefault(error.errorText)
                        }
                    }
                }
            }
        }, {
            displayErrorOrDefault(null)
        })
    }

    /**
     * The title and page-view event depend on whether the account already has a number: blank
     * means add, otherwise change.
     */
    override fun onActive() {
        super.onActive()
        actionBar?.show()
        if (twitchAccountManager.phoneNumber.isNullOrBlank()) {
            actionBar?.setTitle(R.string.add_phone_number)
            settingsTracker.trackAddPhonePageView()
        } else {
            actionBar?.setTitle(R.string.change_phone_number)
            settingsTracker.trackChangePhonePageView()
        }
        verifyPhoneTracker.trackInputFormLoad(
            PHONE_SETTINGS,
            mediumString,
            contextString,
            otherTrackingProperties)
        // Re-checks whatever number is already in the model, so Next matches the current input
        // each time the screen becomes active.
        resolveNextVisibility()
    }

    override fun onDestroy() {
        // Removes a listener still waiting for login, so a later login cannot call into this
        // presenter after it is destroyed.
        loginListener?.let {
            loginManager.deregisterLoginListener(it)
        }
        super.onDestroy()
    }

    fun setupMenu(menu: Menu) {
        // Next starts enabled or disabled under resolveNextVisibility's control. A press is
        // tracked and then opens the confirmation dialog.
        actionButtonPresenter.setupActionButton(
            menu,
            tv.twitch.android.shared.ui.elements.R.id.toolbar_action_item,
            ActionButtonPresenter.VisibilityMode.VISIBLE_W_ALPHA,
            R.string.next
        ) {
            verifyPhoneTracker.trackInputFormInteraction(
                "next_button",
                mediumString,
                contextString,
                otherTrackingProperties)
            showUpdatePhoneNumberDialog()
        }
    }

    override fun attach(viewDelegate: PhoneNumberViewDelegate) {
        super.attach(viewDelegate)

        // Handles the phone entry view's events. The verification sub-view's events are subscribed
        // separately in showPhoneNumberVerification.
        directSubscribe(viewDelegate.eventObserver(), onNext = {
            when (it) {
                is PhoneSettingsViewEvent.TextChanged -> {
                    verifyPhoneTracker.trackInputFormInteraction(
                        "phone_number_field",
                        mediumString,
                        contextString,
                        otherTrackingProperties)
                    // Each text change replaces the stored number and starts a new validity check.
                    requestInfoModel.phoneNumber = it.value
                    resolveNextVisibility()
                }
                is PhoneSettingsViewEvent.RemovePhoneNumberClicked -> performRemovePhoneNumberAction()
                is PhoneSettingsViewEvent.KeyboardDonePressed -> {
                    verifyPhoneTracker.trackInputFormInteraction(
                        "next_button",
                        mediumString,
                        contextString,
                        otherTrackingProperties)
                    // The keyboard Done key acts like Next only when a number is present and the
                    // button is enabled, which means the last check passed.
                    requestInfoModel.phoneNumber?.let { phoneNumber ->
                        if (phoneNumber.isNotEmpty() && actionButtonPresenter.isActionEnabled()) {
                            showUpdatePhoneNumberDialog()
                        }
                    }
                }
            }
        })

        // Header text is filled only when the account has a number. Otherwise both stay null and
        // the remove option is hidden.
        var defaultSubtitle: Spanned? = null
        var removeButtonSubtitle: String? = null
        val phoneNumber = twitchAccountManager.phoneNumber
        val phoneExists = !phoneNumber.isNullOrBlank()
        // The status is compared as text against the string form of the Enabled value.
        val twoFactorEnabled = twitchAccountManager.hasTwoFactorAuthenticationEnabled == TwoFactorAuthenticationStatus.Enabled.toString()

        if (phoneExists) {
            // orEmpty only satisfies the type checker: phoneExists already guarantees a non-blank
            // number here.
            val formattedNumber = phoneNumberUtil.formatPhoneNumber(phoneNumber.orEmpty())
            defaultSubtitle = activity.getString(R.string.current_phone_number_title, formattedNumber).toHtmlSpanned()
            removeButtonSubtitle = activity.getString(R.string.current_email_subtitle)
        }

        pushState(PhoneSettingsState.Initialized(
            title = defaultSubtitle,
            subtitle = removeButtonSubtitle,
            shouldShowRemovePhoneNumber = phoneExists,
            is2faEnabled = twoFactorEnabled,
            isSyncPhoneNumberExperimentEnabled = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.SYNC_PHONE_NUMBER)))
    }

    init {
        // For each view-and-state emission, the side effects for the two special states run before
        // the delegate renders the state.
        directSubscribe(viewAndStateObserver(), onNext = { viewAndState ->
            val (viewDelegate, state) = viewAndState

            when (state) {
                is PhoneSettingsState.WaitingForSudoToken -> actionIfHasSudoToken(state)
                is PhoneSettingsState.RequiresPhoneNumberVerification -> showPhoneNumberVerification(viewDelegate)
                else -> Unit
            }

            viewDelegate.render(state)
        })
    }
}

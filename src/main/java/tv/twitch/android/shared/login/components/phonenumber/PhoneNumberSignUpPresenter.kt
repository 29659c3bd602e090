/*
 * Runs the phone-number step of sign-up: it checks each typed number with the account API,
 * confirms it in a dialog, adds it to the account, then checks the SMS code and moves on to
 * onboarding. Text changes from the view fill one shared request model, and every later request
 * sends that same model. A successful add pushes the verification state, and rendering that state
 * wires up the code-entry sub-view's events. Calls must come in order: a non-empty number, then
 * the confirm dialog, then the add, then the code submit. Any failure becomes a State that the
 * view renders.
 */
package tv.twitch.android.shared.login.components.phonenumber

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.PhoneNumberChangedUpdater
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.retrofit.TwitchResponse
import tv.twitch.android.routing.routers.OnboardingRouter
import tv.twitch.android.shared.login.components.api.AccountApi
import tv.twitch.android.shared.login.components.pub.models.PassportError
import tv.twitch.android.shared.login.components.pub.models.ResendPhoneNumberVerificationCodeResponse
import tv.twitch.android.shared.login.components.pub.models.UpdateOrAddPhoneNumberError
import tv.twitch.android.shared.login.components.pub.models.UpdateOrAddPhoneNumberResponse
import tv.twitch.android.shared.login.components.pub.models.UpdatePhoneNumberRequestInfoModel
import tv.twitch.android.shared.login.components.pub.models.VerifyPhoneNumberError
import tv.twitch.android.shared.login.components.pub.models.VerifyPhoneNumberResponse
import tv.twitch.android.shared.login.components.verify.VerifyPhoneNumberEvent
import tv.twitch.android.shared.login.components.verify.VerifyPhoneNumberTracker

public class PhoneNumberSignUpPresenter
@Inject constructor(
    private val activity: FragmentActivity,
    private val twitchAccountManager: TwitchAccountManager,
    private val dialogDismissDelegate: DialogDismissDelegate,
    private val phoneNumberAlertDialogFactory: PhoneNumberVerificationDialogFactory,
    private val accountApi: AccountApi,
    private val verifyPhoneTracker: VerifyPhoneNumberTracker,
    private val onboardingRouter: OnboardingRouter,
    private val phoneNumberChangedUpdater: PhoneNumberChangedUpdater,
) : RxPresenter<PhoneNumberSignUpPresenter.State, PhoneNumberSignUpViewDelegate>() {
    // Shared by every API call in this presenter: text changes write phoneNumber and the verify
    // sub-view writes verificationCode, so each request sends whatever the user last entered.
    private var requestInfoModel: UpdatePhoneNumberRequestInfoModel = UpdatePhoneNumberRequestInfoModel()
    // View whose verify sub-view events are currently observed; cleared when a view is attached.
    private var verificationEventsViewDelegate: PhoneNumberSignUpViewDelegate? = null
    init {
        // Every state emission renders the view. Entering RequiresPhoneNumberVerification also
        // subscribes to the verify sub-view's events once per attached view; each new emission of
        // that state adds another page-view event.
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            when (state) {
                is State.RequiresPhoneNumberVerification ->
                    observePhoneVerificationEvents(viewDelegate)
                // These states need no extra wiring, so rendering below is all that happens for
                // them.
                State.ValidInput,
                State.Loading,
                is State.InvalidInput,
                is State.PhoneVerificationError,
                is State.RequestError -> Unit
            }
            viewDelegate.render(state)
        }

        // Each time the presenter becomes active it re-checks the number already typed, if any, so
        // the view shows the right state again after coming back.
        directSubscribe(onActiveObserver()) {
            resolveNextVisibility()
            this@PhoneNumberSignUpPresenter.verifyPhoneTracker.trackInputFormLoad(
                VerifyPhoneNumberTracker.VerifyScreen.SIGNUP
            )
        }
    }

    // Picks between two RequestError forms: null or whitespace text, for example "  ", gives the
    // generic title and subtitle with no text, while "Number rejected" gives only that text and
    // leaves both resource ids null.
    private fun displayErrorOrDefault(errorString: String?) =
        if (errorString == null || errorString.isBlank())
            pushState(
                PhoneNumberSignUpPresenter.State.RequestError(
                    titleResId = R.string.generic_something_went_wrong,
                    subtitleResId = R.string.generic_error_subtitle,
                    errorText = null
                )
            ) else
            pushState(PhoneNumberSignUpPresenter.State.RequestError(errorText = errorString))

    // Opens onboarding first and only then dismisses the dialog that hosts this screen.
    private fun navigateToOnboarding() {
        onboardingRouter.showOnboarding(this.activity)
        dialogDismissDelegate.dismiss()
    }

    // The page view is tracked before the identity check, so every entry into the verification
    // state is counted, even when the events are already being observed.
    private fun observePhoneVerificationEvents(viewDelegate: PhoneNumberSignUpViewDelegate) {
        verifyPhoneTracker.trackPageView(VerifyPhoneNumberTracker.VerifyScreen.SIGNUP)
        if (verificationEventsViewDelegate === viewDelegate) return
        verificationEventsViewDelegate = viewDelegate
        // This subscription ends when the view detaches, and attach clears the stored view, so a
        // new attach subscribes afresh.
        directSubscribe(viewDelegate.verifyPhoneNumberViewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when(event) {
                VerifyPhoneNumberEvent.ResendCodeClicked -> {
                    verifyPhoneTracker.trackResendCodeClicked(VerifyPhoneNumberTracker.VerifyScreen.SIGNUP)
                    // Clears the code so the resend request sends no stale code from an earlier
                    // attempt.
                    requestInfoModel.verificationCode = null
                    resendVerificationCode()
                }
                VerifyPhoneNumberEvent.FieldFocused ->
                    verifyPhoneTracker.trackFieldFocused(VerifyPhoneNumberTracker.VerifyScreen.SIGNUP)
                VerifyPhoneNumberEvent.InputClicked ->
                    verifyPhoneTracker.trackInputClicked(VerifyPhoneNumberTracker.VerifyScreen.SIGNUP)
                is VerifyPhoneNumberEvent.SubmitClicked -> {
                    verifyPhoneTracker.trackSubmitClicked(VerifyPhoneNumberTracker.VerifyScreen.SIGNUP)
                    // Stores the entered code on the shared model, and the next call sends that
                    // model.
                    requestInfoModel.verificationCode = event.verificationCode
                    verifyPhoneNumberWithCode()
                }
            }
        }
    }

    // On success the state stays as it is. An Error response and a failed stream both show the
    // generic RequestError, and no server text is shown.
    private fun resendVerificationCode() {
        asyncSubscribe(
            this.accountApi.resendPhoneNumberVerificationCode(this.requestInfoModel),
            {
                when(it) {
                    ResendPhoneNumberVerificationCodeResponse.Success -> Unit
                    is ResendPhoneNumberVerificationCodeResponse.Error ->
                        this@PhoneNumberSignUpPresenter.displayErrorOrDefault(errorString = null)
                }
            },
            { this@PhoneNumberSignUpPresenter.displayErrorOrDefault(errorString = null) }
        )
    }

    // With a null or blank number it returns before any request, so clearing the field leaves the
    // last rendered state in place. Each non-blank change starts its own validity check.
    private fun resolveNextVisibility() {
        if (requestInfoModel.phoneNumber == null || requestInfoModel.phoneNumber!!.isBlank()) return
        this.requestInfoModel.phoneNumber?.let { phoneNumber ->
            asyncSubscribe(
                this.accountApi.isPhoneNumberValid(phoneNumber),
                {
                    when(it) {
                        is TwitchResponse.Success ->
                            this@PhoneNumberSignUpPresenter.pushState(PhoneNumberSignUpPresenter.State.ValidInput)
                        is TwitchResponse.Failure ->
                            when(PassportError.fromCode(it.errorResponse.serviceErrorResponse.errorCode)) {
                                // Only this error code shows the server's own message. Any other
                                // failure code shows the fixed invalid-number string, and a stream
                                // error shows the generic string.
                                PassportError.UnableToVerifyPhoneNumber ->
                                    this@PhoneNumberSignUpPresenter.pushState(PhoneNumberSignUpPresenter.State.InvalidInput(StringResource.fromString(it.errorResponse.serviceErrorResponse.error)))
                                else ->
                                    this@PhoneNumberSignUpPresenter.pushState(PhoneNumberSignUpPresenter.State.InvalidInput(StringResource.fromStringId(R.string.invalid_phone_number_error)))
                            }
                    }
                },
                { this@PhoneNumberSignUpPresenter.pushState(PhoneNumberSignUpPresenter.State.InvalidInput(StringResource.fromStringId(R.string.generic_something_went_wrong))) }
            )
        }
    }

    // The dialog's confirm action calls updateOrAddPhoneNumber. With a null number no dialog is
    // created.
    private fun showUpdatePhoneNumberDialog() =
        this.requestInfoModel.phoneNumber?.let { phoneNumber ->
            phoneNumberAlertDialogFactory.createConfirmNumberDialog(
                phoneNumber,
                this::updateOrAddPhoneNumber
            ).show()
        }

    // Shows Loading first, then maps the add or update result. Success leads into the verification
    // step, and each error gets its own error state.
    private fun updateOrAddPhoneNumber() {
        pushState(State.Loading)
        asyncSubscribe(
            accountApi.updateOrAddPhoneNumber(requestInfoModel),
            {
                when(it) {
                    is UpdateOrAddPhoneNumberResponse.Success -> {
                        // Pushing RequiresPhoneNumberVerification makes the init observer
                        // subscribe to the code-entry events. An empty number skips that push, but
                        // the change update below is still sent.
                        requestInfoModel.phoneNumber?.let { phoneNumber ->
                            if (phoneNumber.isNotEmpty())
                                pushState(State.RequiresPhoneNumberVerification(phoneNumber = phoneNumber))
                        }
                        phoneNumberChangedUpdater.pushUpdate(Unit)
                    }
                    is UpdateOrAddPhoneNumberResponse.Error -> {
                        when(val error = it.error) {
                            UpdateOrAddPhoneNumberError.ReAuthNeeded ->
                                displayErrorOrDefault(errorString = null)
                            UpdateOrAddPhoneNumberError.RequestThrottled ->
                                pushState(PhoneNumberSignUpPresenter.State.RequestError(
                                    titleResId = R.string.sms_throttled_error,
                                    subtitleResId = R.string.try_again_later,
                                ))
                            UpdateOrAddPhoneNumberError.PhoneNumberInUse ->
                                pushState(PhoneNumberSignUpPresenter.State.RequestError(
                                    titleResId = R.string.phone_number_in_use_error,
                                    subtitleResId = R.string.generic_error_subtitle,
                                ))
                            is UpdateOrAddPhoneNumberError.Unknown ->
                                displayErrorOrDefault(errorString = error.errorText)
                        }
                        // Runs after every Error branch above, so the form load is tracked again
                        // with that error's tracking message.
                        verifyPhoneTracker.trackInputFormLoad(
                            VerifyPhoneNumberTracker.VerifyScreen.SIGNUP,
                            error = it.error.trackingErrorMessage
                        )
                    }
                }
            },
            { displayErrorOrDefault(null) }
        )
    }

    // Sends the shared model, which now carries both the number and the code, after showing
    // Loading.
    private fun verifyPhoneNumberWithCode() {
        pushState(State.Loading)
        asyncSubscribe(
            this.accountApi.verifyPhoneNumberWithVerificationCode(this.requestInfoModel),
            {
                when (it) {
                    is VerifyPhoneNumberResponse.Success -> {
                        // Stores the number on the account, then leaves for onboarding and
                        // notifies listeners.
                        twitchAccountManager.setPhoneNumber(this.requestInfoModel.phoneNumber)
                        navigateToOnboarding()
                        phoneNumberChangedUpdater.pushUpdate(Unit)
                    }
                    is VerifyPhoneNumberResponse.Error ->
                        when (val error = it.error) {
                            VerifyPhoneNumberError.ReAuthNeeded ->
                                displayErrorOrDefault(null)
                            // Throttling and a wrong code use PhoneVerificationError, which has no
                            // errorText, while re-auth and unknown errors go through the
                            // RequestError path.
                            VerifyPhoneNumberError.RequestThrottled ->
                                pushState(
                                    PhoneNumberSignUpPresenter.State.PhoneVerificationError(
                                        titleResId = R.string.sms_throttled_error,
                                        subtitleResId = R.string.try_again_later
                                    )
                                )
                            VerifyPhoneNumberError.InvalidVerificationCode ->
                                pushState(
                                    PhoneNumberSignUpPresenter.State.PhoneVerificationError(
                                        titleResId = R.string.invalid_verification_code_error,
                                        subtitleResId = R.string.generic_error_subtitle
                                    )
                                )
                            is VerifyPhoneNumberError.Unknown ->
                                displayErrorOrDefault(error.errorText)
                        }
                }
            },
            { displayErrorOrDefault(null) }
        )
    }

    // Clears the stored view before super.attach, so it is already null when the view-and-state
    // observer reaches observePhoneVerificationEvents for this view. A re-attached instance whose
    // earlier subscription ended on detach is then subscribed again.
    override fun attach(viewDelegate: PhoneNumberSignUpViewDelegate) {
        verificationEventsViewDelegate = null
        super.attach(viewDelegate)
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when(event) {
                is PhoneNumberSignUpViewDelegate.Event.InputClicked ->
                    verifyPhoneTracker.trackInputFormInteraction("input")
                is PhoneNumberSignUpViewDelegate.Event.SkipPressed -> {
                    // Skipping leaves without saving any number.
                    navigateToOnboarding()
                    verifyPhoneTracker.trackInputFormInteraction("skip_button")
                }
                is PhoneNumberSignUpViewDelegate.Event.SubmitPressed -> {
                    // An empty or null number opens no dialog, but the submit tap is still
                    // tracked.
                    if (requestInfoModel.phoneNumber != null && requestInfoModel.phoneNumber!!.isNotEmpty())
                        showUpdatePhoneNumberDialog()
                    verifyPhoneTracker.trackInputFormInteraction("submit_button")
                }
                is PhoneNumberSignUpViewDelegate.Event.TextChanged -> {
                    // Stores raw input, so the confirm dialog and later requests use exactly what
                    // was typed.
                    requestInfoModel.phoneNumber = event.phoneInput
                    resolveNextVisibility()
                }
            }
        }
    }

    /** States of the phone number sign-up screen, rendered by [PhoneNumberSignUpViewDelegate]. */
    sealed class State : PresenterState, ViewDelegateState {
        /**
         * Pushed when the validity check succeeds.
         */
        object ValidInput: State()
        /**
         * Carries the number taken from the shared model when the add succeeds. Entering this
         * state wires up the code-entry events.
         */
        data class RequiresPhoneNumberVerification(val phoneNumber: String) : State()
        object Loading : State()
        /**
         * Holds either the server's message or a fixed string resource, depending on the failure.
         */
        data class InvalidInput(val errorText: StringResource) : State()
        /**
         * Used only for code-verification failures: throttling or a wrong code.
         */
        data class PhoneVerificationError(
            @StringRes val titleResId: Int,
            @StringRes val subtitleResId: Int?,
        ) : State()
        /**
         * Built either with resource ids and no text, or with server text and null ids (see
         * displayErrorOrDefault). The throttle and in-use cases set ids only.
         */
        data class RequestError(
            @StringRes val titleResId: Int? = null,
            @StringRes val subtitleResId: Int? = null,
            val errorText: String? = null
        ) : State()
    }
}

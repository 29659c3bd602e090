/*
 * Runs the account verification dialog. It binds the view to a click listener, sends an entered
 * code to the verification API and reacts to the typed result. When the dialog closes, it routes
 * the user to the next screen based on the injected destination. Errors reach the screen only
 * through the stored view delegate, so attachViewDelegate must run before a failed request can
 * show a message. Success, skip, stop-showing and change-email all end by dismissing the dialog,
 * and each step is reported to VerifyAccountTracker.
 */
package tv.twitch.android.shared.email.verifyemail

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.LoggedInUserInfoProvider
import tv.twitch.android.core.user.LoggedInUserInfoUpdater
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.graphql.GraphQlCallback
import tv.twitch.android.provider.experiments.helpers.SignUpVerificationExperiment
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityBannerProvider
import tv.twitch.android.routing.routers.EmailRouter.PostVerifyAccountDestination
import tv.twitch.android.routing.routers.OnboardingRouter
import tv.twitch.android.routing.routers.PhoneRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.email.api.AccountVerificationApi
import tv.twitch.android.shared.email.api.AccountVerificationResult
import tv.twitch.android.shared.email.api.ValidateVerificationCodeErrorCode
import tv.twitch.android.shared.email.router.EmailRouterImpl
import tv.twitch.android.util.ToastUtil

class VerifyAccountPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val dialogDismissDelegate: DialogDismissDelegate,
    private val accountVerificationApi: AccountVerificationApi,
    private val accountManager: TwitchAccountManager,
    private val toastUtil: ToastUtil,
    private val tracker: VerifyAccountTracker,
    private val settingsRouter: SettingsRouter,
    private val onboardingRouter: OnboardingRouter,
    private val emailRouterImpl: EmailRouterImpl,
    private val primaryFragmentActivityBannerProvider: PrimaryFragmentActivityBannerProvider,
    private val phoneRouter: PhoneRouter,
    private val signUpVerificationExperiment: SignUpVerificationExperiment,
    @Named("emailAddress") private val email: String,
    @Named("verifyAccountDestination") private val destination: PostVerifyAccountDestination,
    @Named("channelName") private val channelName: String?,
    @Named("fromBranchLink") private val fromBranchLink: Boolean,
    @Named("shouldShowVerifyEmailSuccessfulScreen") private val shouldShowVerifyEmailSuccessfulScreen: Boolean,
    private val loggedInUserInfoUpdater: LoggedInUserInfoUpdater,
    loggedInUserInfoProvider: LoggedInUserInfoProvider
) : BasePresenter() {

    /**
     * Set only in attachViewDelegate; until then the safe call drops error messages from
     * validationCallback.
     */
    private var viewDelegate: VerifyAccountViewDelegate? = null

    init {
        // Any later true value of the verified flag shows a thanks toast and closes the dialog,
        // however verification was completed; false values are ignored.
        loggedInUserInfoProvider.userUpdateIsEmailVerifiedSubject.asyncSubscribe { isVerified ->
            if (isVerified) {
                toastUtil.showToast(R.string.verify_thanks)
                dialogDismissDelegate.dismiss()
            }
        }
    }

    fun attachViewDelegate(viewDelegate: VerifyAccountViewDelegate) {
        viewDelegate.bind(destination, listener, email)
        this.viewDelegate = viewDelegate
    }

    override fun onActive() {
        super.onActive()
        // Refreshing the user model on each activation gives the verified-email subscription in
        // init a chance to fire if the address was verified while the screen was inactive.
        loggedInUserInfoUpdater.refreshUserModel()
        tracker.endPageLoadLatency()
        tracker.trackEmailVerificationScreenLoad(destination)
    }

    private val listener = object : VerifyAccountViewDelegate.ClickListener {
        override fun onSubmitClicked(code: String) {
            tracker.trackSubmit(destination)
            // The timer started here is stopped on success or cancelled on any failure in
            // validationCallback, so each submit closes its own measurement.
            tracker.startAccountVerificationLatencyTimer()
            accountVerificationApi.sendAccountVerification(
                accountManager.getUserId().toString(),
                email,
                code,
                validationCallback
            )
        }

        override fun onStopShowingClicked() {
            loggedInUserInfoUpdater.setShouldShowEmailVerificationBanner(false)
            primaryFragmentActivityBannerProvider.updateBanner()
            dialogDismissDelegate.dismiss()
        }

        override fun onChangeEmailClicked() {
            emailRouterImpl.showChangeEmailDialog(activity, destination, true)
            dialogDismissDelegate.dismiss()
        }

        override fun onResendClicked() {
            // The resend toast appears as soon as the request is issued, without waiting for its
            // outcome.
            accountVerificationApi.requestAccountVerification(accountManager.getUserId().toString(), email)
            toastUtil.showToast(R.string.email_resent)
            tracker.trackResendCode(destination)
        }

        override fun onSkipClicked() {
            // Phone verification opens only when the destination is onboarding and the experiment
            // allows it; the dialog is dismissed in every case.
            if (destination == PostVerifyAccountDestination.Onboarding &&
                signUpVerificationExperiment.navigateToPhoneVerificationAfterSkip()) {
                phoneRouter.navigateToPhoneVerification(activity)
            }
            dialogDismissDelegate.dismiss()
            tracker.trackSkip()
        }
    }

    private val validationCallback = object : GraphQlCallback<AccountVerificationResult> {
        override fun onRequestFailed() {
            onRequestFailed(R.string.generic_something_went_wrong)
        }

        // Shared failure path: it cancels the latency timer and shows the given message. It logs a
        // failure event only when an API error code is passed, so transport failures from the
        // no-argument overload are not tracked as verification failures.
        fun onRequestFailed(errorId: Int, reason: ValidateVerificationCodeErrorCode? = null) {
            tracker.cancelAccountVerificationLatencyTimer()
            viewDelegate?.showError(activity.getString(errorId))
            reason?.let {
                tracker.verificationFailure(it, destination)
            }
        }

        override fun onRequestSucceeded(response: AccountVerificationResult) {
            // The toast is skipped when shouldShowVerifyEmailSuccessfulScreen is set, because
            // onDismiss then shows the success screen for the Settings destination.
            if (response == AccountVerificationResult.Success) {
                loggedInUserInfoUpdater.refreshUserModel()
                if (!shouldShowVerifyEmailSuccessfulScreen) {
                    toastUtil.showToast(R.string.verify_thanks)
                }
                tracker.endAccountVerificationLatencyTimer()
                dialogDismissDelegate.dismiss()
                tracker.verificationSuccess(VerifyAccountTracker.VerificationType.Code, destination)
            } else if (response is AccountVerificationResult.Failure) {
                // Incorrect code and too many attempts get their own messages. Any other code
                // falls back to the generic message but is still logged with its own name.
                when (response.error) {
                    ValidateVerificationCodeErrorCode.INCORRECT_CODE -> {
                        onRequestFailed(R.string.verify_account_error, response.error)
                    }
                    ValidateVerificationCodeErrorCode.TOO_MANY_FAILED_ATTEMPTS -> {
                        onRequestFailed(R.string.verify_account_error_too_many_attempts, response.error)
                    }
                    else -> {
                        onRequestFailed(R.string.generic_something_went_wrong, response.error)
                    }
                }
            }
        }
    }

    /**
     * Settings leads to either the success screen or the security and privacy settings, depending
     * on the flag. Onboarding resumes onboarding with the branch-link flag and channel name. Other
     * destinations open nothing further.
     */
    fun onDismiss() {
        when (destination) {
            PostVerifyAccountDestination.Settings -> {
                if (shouldShowVerifyEmailSuccessfulScreen) {
                    emailRouterImpl.showVerifyEmailSuccessfulScreen(activity)
                } else {
                    settingsRouter.showSecurityPrivacy(activity)
                }
            }
            PostVerifyAccountDestination.Onboarding -> {
                onboardingRouter.showOnboarding(activity, fromBranchLink, channelName)
            }
            else -> { }
        }
    }

}

/*
 * Runs the screen where the user enters the code sent to their phone to finish turning on
 * two-factor authentication. View events flow in through attachViewDelegate: text edits update the
 * stored code and switch the form between complete and incomplete, Next sends the stored code for
 * confirmation, and Resend asks the API to send a new code to the same number. A confirmed code
 * logs the user in with the returned token, records two-factor as enabled, can save and announce
 * the phone number, and then routes to the success screen. Failures go to the shared failure
 * handler, and back presses are tracked before the stack is popped.
 */
package tv.twitch.android.shared.login.components.twofactorauth.verify

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.user.PhoneNumberChangedUpdater
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.security.TwoFactorAuthenticationStatus
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.login.components.api.TwoFactorAuthApi
import tv.twitch.android.shared.login.components.pub.ILoginManager
import tv.twitch.android.shared.login.components.pub.LoginLocation
import tv.twitch.android.shared.login.components.pub.models.TwoFactorAuthRegisterConfirmationResponse
import tv.twitch.android.shared.login.components.pub.models.TwoFactorAuthRegisterResponse
import tv.twitch.android.shared.login.components.twofactorauth.TwoFactorAuthFailureHandler
import tv.twitch.android.shared.login.components.twofactorauth.router.TwoFactorAuthRouterImpl
import tv.twitch.android.shared.login.components.twofactorauth.tracking.TwoFactorAuthTracker

private const val FRAGMENT_TAG = "VerifyTwoFactorAuthFragmentTag"

class VerifyTwoFactorAuthPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val twoFactorAuthRouter: TwoFactorAuthRouterImpl,
    private val twoFactorAuthApi: TwoFactorAuthApi,
    private val twitchAccountManager: TwitchAccountManager,
    private val twoFactorAuthTracker: TwoFactorAuthTracker,
    private val failureHandler: TwoFactorAuthFailureHandler,
    private val loginManager: ILoginManager,
    private val phoneNumberChangedUpdater: PhoneNumberChangedUpdater,
    backPressManager: BackPressManager,
    fragmentRouter: IFragmentRouter,
    @Named("shouldSyncPhoneNumber") private val shouldSyncPhoneNumber: String?
) : RxPresenter<VerifyTwoFactorAuthState, VerifyTwoFactorAuthViewDelegate>() {

    /**
     * Kept so the async callbacks can pass the view to the failure handler; stays null until
     * attachViewDelegate has run.
     */
    private var viewDelegate: VerifyTwoFactorAuthViewDelegate? = null
    /**
     * Latest code text from the input field, read when Next is tapped rather than taken from the
     * event itself.
     */
    private var currVerificationCodeInput = ""

    init {
        // Renders each pushed state on the attached view delegate, which shows the form as
        // complete or incomplete.
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            viewDelegate.render(state)
        }

        backPressManager.enableBackPressFor(this) {
            twoFactorAuthTracker.trackOnBackPressed(TwoFactorAuthTracker.Step.EnableVerificationCode)
            // Pops back to the entry tagged with FRAGMENT_TAG, removing that entry as well.
            fragmentRouter.popBackStackToTagInclusive(fragmentActivity, FRAGMENT_TAG)
        }
    }

    private fun enableTwoFactorAuth(phoneNumber: String, shouldSync: Boolean) {
        // shouldSync is sent along with the code, and the same flag decides below whether the
        // phone number is stored locally.
        val enableTwoFactorAuthenticationSingle = twoFactorAuthApi.registerTwoFactorAuthConfirmation(currVerificationCodeInput, shouldSync)

        asyncSubscribe(enableTwoFactorAuthenticationSingle, { response ->
            when (response) {
                is TwoFactorAuthRegisterConfirmationResponse.Success -> {
                    // Login with the new access token comes before the local account flags are
                    // updated and before the success screen is shown.
                    loginManager.login(response.accessToken, LoginLocation.Other)
                    twitchAccountManager.setHasTwoFactorAuthenticationEnabled(TwoFactorAuthenticationStatus.Enabled.toString())
                    if (shouldSync) {
                        twitchAccountManager.setPhoneNumber(phoneNumber)
                        // Notifies listeners that the stored phone number changed, only when
                        // syncing was requested.
                        phoneNumberChangedUpdater.pushUpdate(Unit)
                    }
                    twoFactorAuthRouter.showEnableTwoFactorAuthenticationSuccess(fragmentActivity)
                }
                is TwoFactorAuthRegisterConfirmationResponse.Failure -> {
                    failureHandler.onRequestFailed(viewDelegate, response.shouldReAuth, response.message)
                }
            }
        }, {
            // Errors from the request itself use the handler's default form, since no server
            // message or re-auth flag is available.
            failureHandler.onRequestFailed(viewDelegate)
        })
    }

    private fun resendCode(phoneNumber: String) {
        asyncSubscribe(twoFactorAuthApi.registerTwoFactorAuth(phoneNumber), { result ->
            when (result) {
                is TwoFactorAuthRegisterResponse.Success -> {
                }
                is TwoFactorAuthRegisterResponse.Failure -> {
                    failureHandler.onRequestFailed(viewDelegate, result.shouldReAuth, result.message)
                }
            }
        }, {
            failureHandler.onRequestFailed(viewDelegate)
        })
    }

    fun attachViewDelegate(viewDelegate: VerifyTwoFactorAuthViewDelegate, phoneNumber: String) {
        // The event subscription below captures phoneNumber, so both Next and Resend use the
        // number given here.
        super.attach(viewDelegate)

        directSubscribe(viewDelegate.eventObserver()) { event ->
            when (event) {
                is VerifyTwoFactorAuthEvent.OnInputChanged -> {
                    currVerificationCodeInput = event.input.toString()
                    // Blank input counts as empty, so "   " gives FormIncomplete while "123456"
                    // gives FormComplete.
                    pushState(if (event.input.isNotBlank()) VerifyTwoFactorAuthState.FormComplete else VerifyTwoFactorAuthState.FormIncomplete)
                }
                is VerifyTwoFactorAuthEvent.OnNextButtonClicked -> enableTwoFactorAuth(phoneNumber, shouldSyncPhoneNumber.toBoolean())
                is VerifyTwoFactorAuthEvent.OnInputFocusChanged -> twoFactorAuthTracker.trackVerificationCodeInputFocusChanged(event.hasFocus)
                is VerifyTwoFactorAuthEvent.OnResendCodeButtonClicked -> resendCode(phoneNumber)
            }
        }

        // Assigned after the event subscription is set up but within the same call, so the field
        // is set before attach returns.
        this.viewDelegate = viewDelegate

        // Sets the starting state to incomplete, since no code has been typed yet.
        pushState(VerifyTwoFactorAuthState.FormIncomplete)
    }

    override fun onActive() {
        super.onActive()
        // Logs a page view each time the presenter becomes active.
        twoFactorAuthTracker.trackPageView(TwoFactorAuthTracker.Step.EnableVerificationCode)
    }
}

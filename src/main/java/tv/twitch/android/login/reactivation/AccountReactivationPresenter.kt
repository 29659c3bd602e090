/*
 * Runs the account reactivation screen by re-sending the stored login request with undeleteUser
 * set whenever the user taps the button. The injected LoginRequestInfoModel is shared, mutable
 * state: this class sets its undeleteUser and arkose fields and passes the same object to the 2FA
 * routes. A successful response logs the user in and saves the username and password, with an
 * experiment choosing the store. A failed response is mapped to a PassportError and leads to a 2FA
 * screen, a captcha check followed by a retry, or a toast. attach must run before any click can
 * reach loginWithReactivate, because attach is where the view events are subscribed.
 */
package tv.twitch.android.login.reactivation

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.login.LoginRouterImpl
import tv.twitch.android.login.LoginTracker
import tv.twitch.android.models.login.LoginResponse
import tv.twitch.android.network.retrofit.TwitchResponse
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.login.components.api.AccountApi
import tv.twitch.android.shared.login.components.captcha.ArkoseCaptchaType
import tv.twitch.android.shared.login.components.captcha.ArkoseCaptchaVerifier
import tv.twitch.android.shared.login.components.models.LoginRequestInfoModel
import tv.twitch.android.shared.login.components.pub.ILoginManager
import tv.twitch.android.shared.login.components.pub.LoginLocation
import tv.twitch.android.shared.login.components.pub.models.PassportError
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.ToastUtil

class AccountReactivationPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val requestModel: LoginRequestInfoModel,
    private val actionBar: ActionBar?,
    private val accountApi: AccountApi,
    private val loginManager: ILoginManager,
    private val loginTracker: LoginTracker,
    private val toastUtil: ToastUtil,
    private val loginRouterImpl: LoginRouterImpl,
    private val arkoseCaptchaVerifier: ArkoseCaptchaVerifier,
    private val experimentHelper: ExperimentHelper,
    backPressManager: BackPressManager,
    fragmentRouter: IFragmentRouter
) : RxPresenter<PresenterState, AccountReactivationViewDelegate>() {

    init {
        // Tracking is skipped when the request has no username, both here and in the dismiss,
        // attempt and success paths below.
        requestModel.username?.let { loginTracker.reactivationView(it) }

        // This handler runs on back press: it records the dismissal and pops the back stack back
        // to the reactivation fragment's tag.
        backPressManager.enableBackPressFor(this) {
            requestModel.username?.let { loginTracker.reactivationDismiss(it) }
            fragmentRouter.popBackStackToTagInclusive(
                activity,
                "AccountReactivationFragmentTag"
            )
        }
    }

    /**
     * Every outcome of the request (success, failure response or error callback) ends the latency
     * measurement started here, so each started measurement is closed.
     */
    private fun loginWithReactivate() {
        loginTracker.startLatencyLogin()
        // The flag is set on the shared model before each call, so captcha retries and later 2FA
        // routes see it already set.
        requestModel.undeleteUser = true

        asyncSubscribe(accountApi.login(requestModel), { response ->
            when (response) {
                is TwitchResponse.Success<LoginResponse> -> {
                    loginTracker.endLatencyLogin()
                    // A success response whose body is null skips the login call but still goes on
                    // to save credentials.
                    response.responseObject?.let {
                        loginManager.login(it.accessToken, LoginLocation.ReactivateAccount)
                    }

                    // Credentials are saved only when both username and password are non-null, and
                    // this does not depend on whether a token was present.
                    NullableUtils.ifNotNull(
                        requestModel.username,
                        requestModel.password
                    ) { username, password ->
                        loginTracker.smartlockPasswordStore()
                        // With CREDENTIAL_MANAGER in its on group, credentials go to the
                        // credential manager; otherwise they go to Smartlock.
                        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CREDENTIAL_MANAGER)) {
                            accountApi.saveCredentialsToCredentialManager(username, password, activity)
                        } else {
                            accountApi.saveCredentialsToSmartlock(username, password, activity)
                        }
                    }
                }
                is TwitchResponse.Failure -> {
                    loginTracker.endLatencyLogin()
                    // The service error code picks the branch below; any code not listed falls
                    // through to the toast in the else branch.
                    val error = PassportError.fromCode(response.errorResponse.serviceErrorResponse.errorCode)
                    when (error) {
                        PassportError.MissingAuthyToken -> {
                            // A missing Authy token opens the 2FA screen only when
                            // REACTIVATE_WITH_2FA is on. The fourth argument is whatever
                            // hasSms2faMethod reports; when the experiment is off, the user gets a
                            // toast instead.
                            if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.REACTIVATE_WITH_2FA)) {
                                loginRouterImpl.show2faScreen(
                                    activity,
                                    requestModel,
                                    false,
                                    response.errorResponse.serviceErrorResponse.hasSms2faMethod()
                                )
                            } else {
                                // A blank server message is replaced by the generic string, so the
                                // toast is never empty.
                                if (response.errorResponse.serviceErrorResponse.error.isNotBlank()) {
                                    toastUtil.showToast(response.errorResponse.serviceErrorResponse.error)
                                } else {
                                    toastUtil.showToast(R.string.something_went_wrong)
                                }
                            }
                        }
                        PassportError.IncorrectCaptcha -> {
                            // On a wrong captcha the Arkose verification runs, its result is
                            // stored on the request model, and the whole login is sent again. The
                            // retry can hit IncorrectCaptcha again, so this loop repeats until a
                            // different response arrives or verification itself fails, which shows
                            // the generic toast.
                            asyncSubscribe(arkoseCaptchaVerifier.verify(
                                ArkoseCaptchaType.Login
                            ), { arkoseModel ->
                                requestModel.arkose = arkoseModel
                                loginWithReactivate()
                            }, { toastUtil.showToast(R.string.something_went_wrong) })
                        }
                        // Both Twitch Guard errors open the same 2FA route with fixed flags true
                        // and false, unlike the Authy branch, which passes false and the SMS
                        // result.
                        PassportError.InvalidTwitchGuard,
                        PassportError.MissingTwitchGuard -> {
                            loginRouterImpl.show2faScreen(activity, requestModel, true, false)
                        }
                        else -> {
                            if (response.errorResponse.serviceErrorResponse.error.isNotBlank()) {
                                toastUtil.showToast(response.errorResponse.serviceErrorResponse.error)
                            } else {
                                toastUtil.showToast(R.string.something_went_wrong)
                            }
                        }
                    }
                }
            }
        }, {
            // The error callback gives no server message, so only the generic toast is shown.
            loginTracker.endLatencyLogin()
            toastUtil.showToast(R.string.something_went_wrong)
        })
    }

    override fun onActive() {
        super.onActive()
        // The action bar is optional; when it is null, the screen shows no header or title.
        actionBar?.show()
        actionBar?.setTitle(R.string.reactivate_header)
    }

    override fun attach(viewDelegate: AccountReactivationViewDelegate) {
        super.attach(viewDelegate)

        // Without a username nothing is rendered, and the greeting text keeps whatever the layout
        // provides.
        requestModel.username?.let {
            viewDelegate.render(AccountReactivationViewState.Loaded(it))
        }

        directSubscribe(viewDelegate.eventObserver()) { viewDelegateEvent ->
            if (viewDelegateEvent is AccountReactivationEvent.ButtonClicked) {
                requestModel.username?.let { loginTracker.reactivationAttempt(it) }
                loginWithReactivate()
            }
        }
    }
}

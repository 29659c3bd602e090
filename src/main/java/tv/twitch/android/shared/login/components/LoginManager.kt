/*
 * Manages the signed-in session. login stores a token, loads the user, runs post-login steps and
 * then notifies login listeners. logout tears down per-user caches and state, notifies logout
 * listeners, and optionally revokes tokens before finishLogout clears account data. Whether the
 * account and commerce preferences are cleared at once or only in finishLogout depends on the
 * CREDENTIAL_MANAGER experiment. A global network-error stream, subscribed at construction, turns
 * a 401 on a logged-in session into logout(false).
 */
package tv.twitch.android.shared.login.components

import android.content.Context
import android.webkit.CookieManager
import com.google.android.gms.auth.api.credentials.Credentials
import dagger.Lazy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.crashreporter.FabricUtil
import tv.twitch.android.core.user.LoggedInUserInfoProvider
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.UserModel
import tv.twitch.android.network.GlobalNetworkErrorEvent
import tv.twitch.android.network.retrofit.ErrorResponse
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.emotes.db.EmotesDao
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.shared.login.components.api.AccountApi
import tv.twitch.android.shared.login.components.api.RevokeTokensManager
import tv.twitch.android.shared.login.components.pub.ILoginManager
import tv.twitch.android.shared.login.components.pub.LoginLocation
import tv.twitch.android.shared.onboarding.OnboardingManager
import tv.twitch.android.shared.preferences.AccountReactivationSharedPreferences
import tv.twitch.android.shared.preferences.CommerceSharedPreferences
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionDatabase
import tv.twitch.android.shared.subscriptions.pub.IUserSubscriptionsManager
import tv.twitch.android.shared.viewer.pub.IResumeWatchingFetcher
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.addTo
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

@Singleton
class LoginManager @Inject constructor(
    private val context: Context,
    private val accountManager: TwitchAccountManager,
    private val accountApi: AccountApi,
    private val revokeTokensManager: RevokeTokensManager,
    private val followsManager: FollowsManager,
    private val subscriptionsManager: Lazy<IUserSubscriptionsManager>,
    private val experimentHelper: ExperimentHelper,
    private val twitchAccountManagerUpdater: LoggedInUserInfoProvider,
    private val resumeWatchingFetcher: IResumeWatchingFetcher,
    private val fabricUtil: FabricUtil,
    private val globalErrorObserver: Flowable<GlobalNetworkErrorEvent>,
    private val accountReactivationSharedPreferences: AccountReactivationSharedPreferences,
    private val subscriptionDatabase: ISubscriptionDatabase,
    private val emotesDao: EmotesDao,
    private val accountManagerTracker: AccountManagerTracker,
    private val onboardingManager: OnboardingManager,
    private val commerceSharedPreferences: CommerceSharedPreferences,
    private val creatorBriefsEligibilityProvider: CreatorBriefsEligibilityProvider,
    private val cookieManager: Lazy<CookieManager>
) : ILoginManager {
    /**
     * Concurrent-backed sets let listeners register or deregister while a notification loop
     * iterates, without a ConcurrentModificationException; registering the same listener twice
     * keeps one entry, so it is notified once.
     */
    private val loginListeners = Collections.newSetFromMap(ConcurrentHashMap<ILoginManager.LoginListener, Boolean>())
    private val logoutListeners = Collections.newSetFromMap(ConcurrentHashMap<ILoginManager.LogoutListener, Boolean>())

    /**
     * Holds both the login user-fetch subscriptions and the global error subscription, so
     * onDestroy stops the 401 handling as well as pending logins.
     */
    private val disposables = CompositeDisposable()

    init {
        // The one app-wide manager listens for the whole process: a 401 signs the user out.
        registerGlobalApiErrorObserver()
    }

    override fun registerLoginListener(listener: ILoginManager.LoginListener) {
        loginListeners.add(listener)
    }

    override fun deregisterLoginListener(listener: ILoginManager.LoginListener) {
        loginListeners.remove(listener)
    }

    override fun registerLogoutListener(listener: ILoginManager.LogoutListener) {
        logoutListeners.add(listener)
    }

    override fun deregisterLogoutListener(listener: ILoginManager.LogoutListener) {
        logoutListeners.remove(listener)
    }

    fun isLoggedIn(): Boolean {
        return accountManager.isLoggedIn
    }

    /**
     * Save the authentication information for the user for the login event.
     * @param authToken auth token used to communicate with the api.
     * @param loginLocation where the login started; a sign up requires onboarding.
     */
    override fun login(authToken: String, loginLocation: LoginLocation) {
        // The token is stored before the user fetch starts and is not rolled back if that fetch
        // fails.
        accountManager.authToken = authToken

        twitchAccountManagerUpdater.getUserModel()
            .async()
            .subscribe({ userModel: UserModel ->
                onboardingManager.setRequiresOnboarding(loginLocation == LoginLocation.SignUp || onboardingManager.requiresOnboarding)
                // Overwritten on every successful login, so it is true only for ReactivateAccount
                // and resets to false for any other location.
                accountReactivationSharedPreferences.shouldShowAccountReactivationDialog =
                        loginLocation == LoginLocation.ReactivateAccount
                accountManagerTracker.login()
                accountApi.addDeviceToken(context, userModel.id, true)
                experimentHelper.updateEnabledGroupsForActiveExperiments()
                creatorBriefsEligibilityProvider.refreshIfNeeded(true)
                // Listeners run only after every step above; on failure none of those steps run
                // and only onAccountLoginError fires, so one call never reaches both callbacks.
                for (listener in loginListeners) {
                    listener.onAccountLogin()
                }
            }, {
                for (listener in loginListeners) {
                    listener.onAccountLoginError()
                }
            }).addTo(disposables)
    }

    /**
     * Synchronized because it runs either directly from logout or from the revoke callbacks. Under
     * CREDENTIAL_MANAGER it does nothing, since logout already cleared the data.
     */
    @Synchronized
    internal fun finishLogout() {
        //If we're not using Android's CredentialManager to handle account swapping, clear out the user's info.
        if (!experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CREDENTIAL_MANAGER)) {
            accountManager.clear()
            commerceSharedPreferences.clearUserSpecificPreferences()
        }
    }

    override fun logout(revokeTokens: Boolean) {
        // Token and user id are read before the account is invalidated or cleared, because the
        // later revokeTokens call still needs them.
        val authToken = accountManager.authToken
        val userId = accountManager.userId.toString()
        accountManager.invalidUserForLogout()

        accountManagerTracker.logout()
        followsManager.logout()
        subscriptionsManager.get().logout()
        resumeWatchingFetcher.reset()
        // Fire-and-forget: these clears are not added to disposables, so onDestroy does not cancel
        // them.
        subscriptionDatabase.clearAll().async().safeSubscribe()
        emotesDao.clear().async().safeSubscribe()
        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CREDENTIAL_MANAGER)) {
            // When using the CredentialManager, clear the stored credentials and the user's info right away.
            accountApi.clearCredentialsFromCredentialManager(context)
            accountManager.clear()
            commerceSharedPreferences.clearUserSpecificPreferences()
        } else {
            // If we're not using the CredentialManager, just disable auto-sign in.
            Credentials.getClient(context).disableAutoSignIn()
        }

        // Cookies are cleared only when the device is in the on group of
        // CLEAR_COOKIES_ON_LOGOUT.
        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CLEAR_COOKIES_ON_LOGOUT)) {
            cookieManager.get()?.removeAllCookies(null)
            cookieManager.get()?.flush()
        }

        // In the non-CREDENTIAL_MANAGER branch, listeners run before accountManager.clear(), which
        // happens only in finishLogout.
        for (listener in logoutListeners) {
            listener.onAccountLogout()
        }
        onboardingManager.reset()
        // Success and failure both end in finishLogout, so account data is cleared either way; the
        // error is logged only when a response object is present.
        if (revokeTokens) {
            revokeTokensManager.revokeTokens(authToken.orEmpty(), userId,
                    { finishLogout() },
                    { errorResponse: ErrorResponse? ->
                        errorResponse?.let {
                            FabricUtil.logNonFatalRuntimeExceptionArgs(R.string.failed_to_revoke_auth_token_error_message_x_response_code_y,
                                    LogArg.Safe(it.errorMessage),
                                    LogArg.Safe(it.responseCode.toString()))
                        }
                        finishLogout()
                    }
            )
        } else {
            finishLogout()
        }
    }

    fun onDestroy() {
        disposables.clear()
    }

    /**
     * Setup for intercepting global api errors.
     * This is to catch 401 errors, which we want to log out the user.
     */
    fun registerGlobalApiErrorObserver() {
        globalErrorObserver
                .safeSubscribe(onNext = { event: GlobalNetworkErrorEvent ->
                    if (accountManager.isLoggedIn && event.responseCode == 401) {
                        fabricUtil.logAuthError(event.url)
                        logout(false)
                    }
                })
                .addTo(disposables)
    }
}

/*
 * Handles an account-verification deep link. If the link's user ID is the logged-in user, it sends
 * the opaque ID to the verification API and handles the boolean result asynchronously. On success
 * it refreshes the user model, shows a thanks toast and records a link-type success with the home
 * page as destination. On a false result it shows a failure toast.
 */
package tv.twitch.android.shared.email.verifyemail

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import tv.twitch.android.core.mvp.rxutil.AppStopDisposablesHelper
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.rxutil.ISubscriptionHelper
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.LoggedInUserInfoUpdater
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.routing.routers.EmailRouter
import tv.twitch.android.shared.email.api.AccountVerificationApi
import tv.twitch.android.util.ToastUtil

/**
 * The ISubscriptionHelper delegation to AppStopDisposablesHelper is what supplies the
 * asyncSubscribe used below.
 */
class VerifyAccountDeepLinkHelper @Inject constructor(
    private val accountVerificationApi: AccountVerificationApi,
    private val loggedInUserInfoUpdater: LoggedInUserInfoUpdater,
    private val twitchAccountManager: TwitchAccountManager,
    private val verifyAccountTracker: VerifyAccountTracker,
    private val toastUtil: ToastUtil,
    appStopDisposablesHelper: AppStopDisposablesHelper,
) : ISubscriptionHelper by appStopDisposablesHelper {
    /**
     * Called when a deeplink is handled. If the current user matches the deeplink user, account
     * verification will be initiated and this method will return true. Otherwise it returns false.
     */
    fun maybeVerifyAccount(userId: String, opaqueId: String): Boolean {
        // The user ID check keeps a link meant for a different account from verifying the account
        // that is currently logged in.
        if (twitchAccountManager.isCurrentLoginUser(userId)) {
            accountVerificationApi.sendAccountVerification(opaqueId).asyncSubscribe(onSuccess = { success ->
                if (success) {
                    loggedInUserInfoUpdater.refreshUserModel()
                    toastUtil.showToast(R.string.verify_thanks)

                    verifyAccountTracker.verificationSuccess(
                        VerifyAccountTracker.VerificationType.Link,
                        EmailRouter.PostVerifyAccountDestination.HomePage
                    )
                } else {
                    toastUtil.showToast(R.string.verify_failed)
                }
            })
            // This returns as soon as the request is subscribed, so true means verification was
            // started, not that it succeeded.
            return true
        }

        // When the user does not match, nothing is sent and the caller gets false.
        return false
    }
}

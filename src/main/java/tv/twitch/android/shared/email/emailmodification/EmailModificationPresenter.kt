/*
 * Concrete presenter for the add-or-change-email screen. It passes the account, validation,
 * tracking and user-update dependencies straight to EmailModificationBasePresenter and keeps only
 * the activity and two routers for itself. Its two overridden hooks turn base-class outcomes into
 * navigation: password confirmation goes through the settings router, and a finished update goes
 * to email verification.
 */
package tv.twitch.android.shared.email.emailmodification

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.core.user.LoggedInUserInfoUpdater
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.email.router.EmailRouterImpl
import tv.twitch.android.shared.login.components.EmailPhonePasswordSettingsTracker
import tv.twitch.android.shared.login.components.api.AccountApi
import tv.twitch.android.shared.login.components.pub.InputValidator

class EmailModificationPresenter @Inject constructor(
    private val activity: FragmentActivity,
    actionBar: ActionBar?,
    accountApi: AccountApi,
    twitchAccountManager: TwitchAccountManager,
    inputValidator: InputValidator,
    emailPhonePasswordSettingsTracker: EmailPhonePasswordSettingsTracker,
    loggedInUserInfoUpdater: LoggedInUserInfoUpdater,
    private val settingsRouter: SettingsRouter,
    private val emailRouterImpl: EmailRouterImpl
) : EmailModificationBasePresenter(
    activity,
    actionBar,
    accountApi,
    twitchAccountManager,
    inputValidator,
    emailPhonePasswordSettingsTracker,
    loggedInUserInfoUpdater
) {
    override fun onConfirmingPassword() {
        // Opens the settings password-confirmation screen on the same activity this presenter was
        // built with.
        settingsRouter.showPasswordConfirmation(activity)
    }

    override fun onEmailUpdated(newEmail: String) {
        // Gives the new address to the email router so the verify screen can show it in place of
        // this one.
        emailRouterImpl.replaceEmailModificationWithVerifyEmailScreen(activity, newEmail)
    }
}

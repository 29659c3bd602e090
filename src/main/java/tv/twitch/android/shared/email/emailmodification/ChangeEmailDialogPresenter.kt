/*
 * Adapts the shared email-modification presenter to a dialog that sits in the email-verification
 * flow. attach adds a toolbar with a skip button and, when shouldGoBackToVerifyScreen is true, a
 * back listener. Back navigation and a successful update both reopen the verify-email dialog
 * through EmailRouterImpl, using the injected destination and false, and then dismiss this dialog.
 * When the account must re-authenticate, the password-confirmation settings screen opens instead
 * and this dialog stays open.
 */
package tv.twitch.android.shared.email.emailmodification

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.LoggedInUserInfoUpdater
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.routing.routers.EmailRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.email.router.EmailRouterImpl
import tv.twitch.android.shared.login.components.EmailPhonePasswordSettingsTracker
import tv.twitch.android.shared.login.components.api.AccountApi
import tv.twitch.android.shared.login.components.pub.InputValidator

class ChangeEmailDialogPresenter @Inject constructor(
    private val activity: FragmentActivity,
    actionBar: ActionBar?,
    accountApi: AccountApi,
    twitchAccountManager: TwitchAccountManager,
    inputValidator: InputValidator,
    emailPhonePasswordSettingsTracker: EmailPhonePasswordSettingsTracker,
    loggedInUserInfoUpdater: LoggedInUserInfoUpdater,
    private val settingsRouter: SettingsRouter,
    private val emailRouterImpl: EmailRouterImpl,
    private val dialogDismissDelegate: DialogDismissDelegate,
    @Named("verifyAccountDestination") private val destination: EmailRouter.PostVerifyAccountDestination,
    @Named("shouldGoBackToEmailVerifyScreen") val shouldGoBackToVerifyScreen: Boolean
) : EmailModificationBasePresenter(
    activity,
    actionBar,
    accountApi,
    twitchAccountManager,
    inputValidator,
    emailPhonePasswordSettingsTracker,
    loggedInUserInfoUpdater
) {

    override fun attach(viewDelegate: EmailModificationViewDelegate) {
        // The base attach subscribes to the view's event stream; the toolbar setup only adds
        // labels and listeners on top of it.
        super.attach(viewDelegate)
        setUpToolbar(viewDelegate)
    }

    private fun setUpToolbar(viewDelegate: EmailModificationViewDelegate) {
        // Skip only dismisses; unlike back navigation it does not reopen the verify-email dialog.
        viewDelegate.setActionButtonListener {
            dialogDismissDelegate.dismiss()
        }
        viewDelegate.setActionButtonText(viewDelegate.context.getString(R.string.skip))
        viewDelegate.setToolbarTitle(viewDelegate.context.getString(R.string.email_verification))
        viewDelegate.setActionButtonVisibility(true)
        viewDelegate.setToolbarVisibility(true)
        // Without the flag no back listener is set, which matches the fragment's key handler being
        // installed under the same condition.
        if (shouldGoBackToVerifyScreen) {
            viewDelegate.setBackNavigationListener {
                onBackPressed()
            }
        }
    }

    /**
     * Called from both the toolbar back listener and the fragment's back-key handler. It asks for
     * the verify dialog before dismissing this one.
     */
    fun onBackPressed() {
        emailRouterImpl.showVerifyEmailDialog(activity, destination, false)
        dialogDismissDelegate.dismiss()
    }

    /**
     * No state is pushed, so this dialog keeps the Loading state that updateUserEmail set before
     * the request.
     */
    override fun onConfirmingPassword() {
        settingsRouter.showSettings(activity, SettingsDestination.PasswordConfirmation)
    }

    override fun onEmailUpdated(newEmail: String) {
        // Unlike onBackPressed, this passes the just-submitted address as the email argument.
        emailRouterImpl.showVerifyEmailDialog(activity, destination, false, email = newEmail)
        dialogDismissDelegate.dismiss()
    }
}

package tv.twitch.android.login

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import org.parceler.Parcels
import tv.twitch.android.login.login.LoginFragment
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.login.reactivation.AccountReactivationFragment
import tv.twitch.android.models.login.LoginSource
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.LoginRouter
import tv.twitch.android.shared.login.components.models.LoginRequestInfoModel
import tv.twitch.android.util.IntentExtras

/**
 * Routes between the screens of the login activity. The bundle keys are the ones LoginPresenter
 * and the reactivation module read. As the app's LoginRouter it opens the login activity, whose
 * first screen reads the login source from the extras.
 */
class LoginRouterImpl @Inject constructor(private val fragmentRouter: IFragmentRouter) : LoginRouter {

    override fun showLoginActivity(activity: Activity, loginSource: LoginSource?, args: Bundle?) {
        val intent = Intent(activity, LoginActivity::class.java)
        args?.let { intent.putExtras(it) }
        loginSource?.let { intent.putExtra(IntentExtras.SerializableLoginSource, it) }
        activity.startActivity(intent)
    }

    /** Asks first; only the positive button opens the login activity. */
    override fun showLoginPromptDialog(activity: Activity, loginSource: LoginSource, args: Bundle?) {
        AlertDialog.Builder(activity)
            .setCancelable(true)
            .setMessage(StringsR.string.login_dialog_title)
            .setPositiveButton(StringsR.string.login_label) { _, _ -> showLoginActivity(activity, loginSource, args) }
            .setNegativeButton(StringsR.string.cancel, null)
            .show()
    }

    /** With clearBackStack the login activity starts a new task, so back leaves the app. */
    override fun showLoginScreen(activity: Activity, clearBackStack: Boolean) {
        val intent = Intent(activity, LoginActivity::class.java)
        if (clearBackStack) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        activity.startActivity(intent)
    }

    /** The first screen: the chooser between logging in and signing up. */
    fun showLoggedOutScreen(activity: FragmentActivity, args: Bundle) {
        fragmentRouter.addFragmentIfEmpty(activity, LoggedOutFragment(), LOGGED_OUT_TAG, args)
    }

    fun showLoginScreen(activity: FragmentActivity, args: Bundle?) {
        fragmentRouter.addOrRecreateFragment(activity, LoginFragment(), LOGIN_TAG, args)
    }

    fun showSignUpScreen(activity: FragmentActivity, args: Bundle?) {
        fragmentRouter.addOrRecreateFragment(activity, SignUpFragment(), SIGN_UP_TAG, args)
    }

    fun showReactivationScreen(activity: FragmentActivity, requestInfoModel: LoginRequestInfoModel) {
        val bundle = Bundle()
        bundle.putParcelable(IntentExtras.ParcelableLoginRequestInfoModel, Parcels.wrap(requestInfoModel))
        fragmentRouter.addOrRecreateFragment(activity, AccountReactivationFragment(), REACTIVATION_TAG, bundle)
    }

    /**
     * Opens the login form in its two-factor state for the given credentials; LoginPresenter reads
     * these keys in its init block.
     */
    fun show2faScreen(
        activity: FragmentActivity,
        requestInfoModel: LoginRequestInfoModel,
        fromTwitchGuard: Boolean,
        hasSms2fa: Boolean
    ) {
        val bundle = Bundle()
        bundle.putBoolean("show2fa", true)
        bundle.putString(IntentExtras.StringLoginUsername, requestInfoModel.username)
        bundle.putString(IntentExtras.StringLoginPassword, requestInfoModel.password)
        bundle.putBoolean("booleanFromTwitchGuard", fromTwitchGuard)
        bundle.putBoolean("hasSms2fa", hasSms2fa)
        fragmentRouter.replaceOrRecreateFragment(activity, LoginFragment(), REACTIVATION_TAG, LOGIN_TAG, bundle)
    }

    companion object {
        const val LOGGED_OUT_TAG = "LoggedOutFragment"
        const val LOGIN_TAG = "LoginFragment"
        const val SIGN_UP_TAG = "SignUpFragment"
        const val REACTIVATION_TAG = "AccountReactivationFragmentTag"
    }
}

package tv.twitch.android.login

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import org.parceler.Parcels
import tv.twitch.android.login.login.LoginFragment
import tv.twitch.android.login.reactivation.AccountReactivationFragment
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.login.components.models.LoginRequestInfoModel
import tv.twitch.android.util.IntentExtras

/**
 * Routes between the screens of the login activity. The bundle keys are the ones LoginPresenter
 * and the reactivation module read.
 */
class LoginRouterImpl @Inject constructor(private val fragmentRouter: IFragmentRouter) {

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

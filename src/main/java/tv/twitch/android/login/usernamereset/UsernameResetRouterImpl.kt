/*
 * Routes the username-reset flow between screens by packing arguments into a Bundle and handing a
 * new fragment to the injected IFragmentRouter. The Bundle keys "UsernameResetName" and
 * "UsernameResetToken" carry the proposed name and the reset token to the shown screen. Fragment
 * tags tie the calls together: showUsernameResetSuccessScreen pops back to the introduction tag
 * and then swaps to the success screen. showLoginScreenWithUsername then follows the success tag
 * with the login screen, carrying the final name.
 */
package tv.twitch.android.login.usernamereset

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.login.login.LoginFragment
import tv.twitch.android.login.usernamereset.change.UsernameResetChangeNameFragment
import tv.twitch.android.login.usernamereset.introduction.UsernameResetIntroductionFragment
import tv.twitch.android.login.usernamereset.success.UsernameResetSuccessFragment
import tv.twitch.android.routing.routers.IFragmentRouter

class UsernameResetRouterImpl @Inject constructor(private val fragmentRouter: IFragmentRouter) {
    fun showUsernameResetScreen(
        activity: FragmentActivity,
        newUsername: String?,
        resetToken: String,
    ) {
        val bundle = Bundle()
        // newUsername may be null, in which case the key is stored with a null value.
        bundle.putString("UsernameResetName", newUsername)
        bundle.putString("UsernameResetToken", resetToken)
        // The tag passed here must stay equal to the one popped in showUsernameResetSuccessScreen,
        // or that pop will not find this entry.
        fragmentRouter.addOrRecreateFragment(
            activity,
            UsernameResetIntroductionFragment(),
            "UsernameResetIntroductionFragment",
            bundle,
        )
    }

    fun showLoginScreenWithUsername(
        fragmentActivity: FragmentActivity,
        username: String,
    ) {
        val bundle = Bundle()
        bundle.putString("UsernameResetName", username)
        // The last tag is the one given to the new LoginFragment; the other is the success
        // screen's tag.
        fragmentRouter.replaceOrRecreateFragment(
            fragmentActivity,
            LoginFragment(),
            "UsernameResetSuccessFragment",
            "LoginFragment",
            bundle,
        )
    }

    fun showLogoutScreen(fragmentActivity: FragmentActivity) {
        // Relaunches the activity with the same Intent it was started with, adding no extras or
        // flags.
        fragmentActivity.startActivity(fragmentActivity.intent)
    }

    fun showUsernameChangeScreen(
        fragmentActivity: FragmentActivity,
        resetToken: String,
    ) {
        val bundle = Bundle()
        bundle.putString("UsernameResetToken", resetToken)
        fragmentRouter.addOrRecreateFragment(
            fragmentActivity,
            UsernameResetChangeNameFragment(),
            "UsernameResetChangeNameFragment",
            bundle,
        )
    }

    fun showUsernameResetSuccessScreen(
        fragmentActivity: FragmentActivity,
        username: String,
    ) {
        // Unwinds the flow back through the introduction entry first, so the success screen is not
        // placed over the introduction and change-name screens.
        fragmentRouter.popBackStackToTagInclusive(
            fragmentActivity,
            "UsernameResetIntroductionFragment",
        )
        val bundle = Bundle()
        bundle.putString("UsernameResetName", username)
        fragmentRouter.replaceOrRecreateFragment(
            fragmentActivity,
            UsernameResetSuccessFragment(),
            "LoginFragment",
            "UsernameResetSuccessFragment",
            bundle,
        )
    }
}

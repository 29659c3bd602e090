/*
 * Opens each screen of the two-factor authentication flows through a fragment router, and pops
 * those flows off the back stack. Every show method adds or recreates a fragment under a tag and
 * passes its arguments in a Bundle, with Booleans stored as strings. The tag given to the
 * education screen is the same one the enable flow pops back to, so the two must stay in step.
 */
package tv.twitch.android.shared.login.components.twofactorauth.router

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.TwoFactorAuthRouter
import tv.twitch.android.shared.login.components.twofactorauth.disable.success.DisableTwoFactorAuthSuccessFragment
import tv.twitch.android.shared.login.components.twofactorauth.enable.education.EnableTwoFactorAuthEducationFragment
import tv.twitch.android.shared.login.components.twofactorauth.enable.main.EnableTwoFactorAuthFragment
import tv.twitch.android.shared.login.components.twofactorauth.enable.success.EnableTwoFactorAuthSuccessFragment
import tv.twitch.android.shared.login.components.twofactorauth.updatephonenumber.UpdateContactPhoneNumberFragment
import tv.twitch.android.shared.login.components.twofactorauth.verify.VerifyTwoFactorAuthFragment

class TwoFactorAuthRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) : TwoFactorAuthRouter {

    fun popDisable2FAFlow(fragmentActivity: FragmentActivity) = popTwoFactorAuthFlowInclusive(
        fragmentActivity,
        SettingsDestination.TwoFactorAuthenticationDisable.toString()
    )

    fun popEnable2FAFlow(fragmentActivity: FragmentActivity) = popTwoFactorAuthFlowInclusive(
        fragmentActivity,
        SettingsDestination.TwoFactorAuthenticationEnable.toString()
    )

    /**
     * Hands the tag string to the fragment router's inclusive pop, so the tagged fragment is
     * popped along with everything above it.
     */
    private fun popTwoFactorAuthFlowInclusive(fragmentActivity: FragmentActivity, targetFragment: String) =
        fragmentRouter.popBackStackToTagInclusive(fragmentActivity, targetFragment)

    fun showDisableTwoFactorAuthenticationSuccess(fragmentActivity: FragmentActivity) =
        fragmentRouter.addOrRecreateFragment(fragmentActivity, DisableTwoFactorAuthSuccessFragment(),
            "DisableTwoFactorAuthSuccessFragmentTag", null)

    fun showEnableTwoFactorAuthentication(
        fragmentActivity: FragmentActivity,
        twoFactorErrorMessage: String? = null,
        shouldReAuth: Boolean? = null
    ) {
        val args = Bundle().apply {
            putString("twoFactorErrorMessage", twoFactorErrorMessage)
            // shouldReAuth is stored as text: true gives "true", false gives "false", and a null
            // argument gives the string "null" rather than a missing key.
            putString("shouldReAuth", shouldReAuth.toString())
        }
        fragmentRouter.addOrRecreateFragment(
            fragmentActivity, EnableTwoFactorAuthFragment(),
            "EnableTwoFactorAuthFragmentTag", args
        )
    }

    /**
     * The tag is the TwoFactorAuthenticationEnable destination name, the same one popEnable2FAFlow
     * pops back to inclusively, so this screen sits at the bottom of the enable flow.
     */
    override fun showEnableTwoFactorAuthenticationEducation(fragmentActivity: FragmentActivity) =
        fragmentRouter.addOrRecreateFragment(fragmentActivity, EnableTwoFactorAuthEducationFragment(),
            SettingsDestination.TwoFactorAuthenticationEnable.toString(), null)

    fun showEnableTwoFactorAuthenticationSuccess(fragmentActivity: FragmentActivity) =
        fragmentRouter.addOrRecreateFragment(fragmentActivity, EnableTwoFactorAuthSuccessFragment(),
            "EnableTwoFactorAuthSuccessFragmentTag", null)

    fun showUpdateContactPhoneNumber(fragmentActivity: FragmentActivity, phoneNumber: String?) {
        val args = Bundle().apply {
            // The key is written only when a number is given; with null, the fragment receives an
            // empty Bundle.
            phoneNumber?.let { putString("2faPhoneNumber", it) }
        }
        fragmentRouter.addOrRecreateFragment(fragmentActivity, UpdateContactPhoneNumberFragment(),
            "UpdateContactPhoneNumberFragmentTag", args)
    }

    fun showVerifyTwoFactorAuthentication(
        fragmentActivity: FragmentActivity,
        phoneNumber: String,
        shouldSyncPhoneNumber: Boolean
    ) {
        val args = Bundle().apply {
            putString("2faPhoneNumber", phoneNumber)
            // As with shouldReAuth above, the Boolean is stored as the string "true" or "false".
            putString("shouldSyncPhoneNumber", shouldSyncPhoneNumber.toString())
        }

        fragmentRouter.addOrRecreateFragment(fragmentActivity, VerifyTwoFactorAuthFragment(),
            "VerifyTwoFactorAuthFragmentTag", args)
    }
}

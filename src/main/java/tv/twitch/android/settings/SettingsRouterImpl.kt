/*
 * Routes settings navigation for a FragmentActivity. Showing an in-activity screen hands a fresh
 * fragment and a string tag to the injected fragment router, and dismissing a screen pops the back
 * stack up to and including that same tag. The tags therefore pair the show and hide calls:
 * showChangePassword and dismissChangePassword share
 * SettingsDestination.ChangePassword.toString(), and the password-confirmation pair shares
 * "PasswordConfirmationFragmentTag". showSettings instead starts SettingsActivity, putting its
 * optional arguments in the intent extras.
 */
package tv.twitch.android.settings

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.SettingsExtras
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.settings.main.MainSettingsFragment
import tv.twitch.android.settings.securityprivacy.SecurityPrivacyFragment
import tv.twitch.android.shared.login.components.changepassword.ChangePasswordFragment
import tv.twitch.android.shared.login.components.passwordconfirmation.PasswordConfirmationFragment
import tv.twitch.android.shared.settings.SettingsBackStack

class SettingsRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) : SettingsRouter {

    /**
     * will consider trying to recreate an existing fragment
     */
    private fun navigateToFragment(
        activity: FragmentActivity,
        fragment: Fragment,
        tag: String,
        args: Bundle? = null
    ) {
        // args defaults to null, so showPasswordConfirmation is the only caller here that passes a
        // bundle.
        fragmentRouter.addOrRecreateFragment(activity, fragment, tag, args)
    }

    override fun dismissChangePassword(activity: FragmentActivity) {
        // This tag must match the one showChangePassword uses; changing only one of them stops
        // this pop from finding the fragment.
        fragmentRouter.popBackStackToTagInclusive(
            activity,
            SettingsDestination.ChangePassword.toString()
        )
    }

    override fun exitCurrentScreen(activity: FragmentActivity, resultIntent: Intent?) {
        // An activity implementing SettingsBackStack handles back navigation itself and receives
        // resultIntent. Any other activity only pops its fragment manager, and resultIntent is not
        // used.
        if (activity is SettingsBackStack) {
            activity.navigateSettingsBack(resultIntent)
        } else {
            fragmentRouter.popBackStackIgnoringIllegalStateException(activity.supportFragmentManager)
        }
    }

    override fun exitPhoneNumberSettingsAfterVerification(activity: FragmentActivity) {
        // The "PhoneNumberVerified" extra reaches a receiver only through the SettingsBackStack
        // branch of exitCurrentScreen.
        val resultIntent = Intent().apply { putExtra("PhoneNumberVerified", true) }
        exitCurrentScreen(activity, resultIntent)
    }

    override fun hidePasswordConfirmation(activity: FragmentActivity) {
        fragmentRouter.popBackStackToTagInclusive(
            activity,
            "PasswordConfirmationFragmentTag"
        )

        // After the pop, the activity finishes if no landing fragment is left or if the
        // confirmation fragment is still the landing one. This keeps the user from staying on an
        // empty container or on the same screen.
        val currentLandingFragment = fragmentRouter.getCurrentLandingFragment(activity)
        if (currentLandingFragment == null
            || currentLandingFragment.tag == "PasswordConfirmationFragmentTag"
        ) {
            activity.finish()
        }
    }

    override fun showChangePassword(activity: FragmentActivity) {
        navigateToFragment(
            activity,
            ChangePasswordFragment(),
            SettingsDestination.ChangePassword.toString()
        )
    }

    override fun showMainSettings(activity: FragmentActivity) {
        // Main settings and security/privacy use addOrReturnToFragment with fixed literal tags,
        // not navigateToFragment.
        fragmentRouter.addOrReturnToFragment(
            activity,
            MainSettingsFragment(),
            "MainSettingsFragment",
            null
        )
    }

    override fun showPasswordConfirmation(activity: FragmentActivity, medium: String?) {
        // The "medium" key matches the one showSettings writes. When medium is null, the bundle is
        // still passed, just empty.
        val bundle = Bundle()
        if (medium != null) {
            bundle.putString("medium", medium)
        }

        navigateToFragment(
            activity,
            PasswordConfirmationFragment(),
            "PasswordConfirmationFragmentTag",
            bundle
        )
    }

    override fun showSecurityPrivacy(activity: FragmentActivity) {
        fragmentRouter.addOrReturnToFragment(
            activity,
            SecurityPrivacyFragment(),
            "SecurityPrivacyFragment",
            null
        )
    }

    override fun showSettings(
        activity: FragmentActivity,
        destination: SettingsDestination?,
        entryPoint: String?,
        medium: String?,
        context: String?,
        settingsExtras: SettingsExtras?
    ) {
        // The destination is stored by its ordinal, so reordering the SettingsDestination
        // constants changes which screen a stored int selects. Each extra is written only when its
        // argument is non-null, so a missing key means null.
        val intent = Intent(activity, SettingsActivity::class.java)
        val bundle = Bundle().apply {
            destination?.let { putInt("SettingsDestination", it.ordinal) }
            entryPoint?.let { putString("EntryPoint", entryPoint) }
            medium?.let { putString("medium", medium) }
            context?.let { putString("context", context) }
            settingsExtras?.let { putParcelable("settingsExtras", it) }
        }
        intent.putExtras(bundle)

        // The result comes back to this activity under request code 30, so its result handling
        // must check for that value.
        activity.startActivityForResult(intent, 30)
    }
}

/*
 * Opens each account settings sub-screen by handing a new fragment to the injected IFragmentRouter
 * for the injected activity. Every public method pairs a fresh fragment instance with the string
 * form of its SettingsDestination as the tag and goes through navigateToFragment, which always
 * asks for the router's default transitions.
 */
package tv.twitch.android.settings.account

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.settings.deletedisableaccount.DeleteAccountFragment
import tv.twitch.android.settings.deletedisableaccount.DisableAccountFragment
import tv.twitch.android.settings.editprofile.EditProfileFragment
import tv.twitch.android.shared.subscriptions.list.SubscriptionListFragment

class AccountSettingsRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter
) {
    /**
     * The tag is the key the fragment router receives for adding or recreating the fragment, so
     * each destination always uses the same tag.
     */
    private fun navigateToFragment(fragment: Fragment, tag: String) {
        fragmentRouter.addOrRecreateFragmentWithDefaultTransitions(activity, fragment, tag, null)
    }

    fun showDeleteAccount() {
        // Using the destination's string form as the tag keeps tags distinct across the four
        // screens.
        navigateToFragment(DeleteAccountFragment(), SettingsDestination.DeleteAccount.toString())
    }

    fun showDisableAccount() {
        navigateToFragment(DisableAccountFragment(), SettingsDestination.DisableAccount.toString())
    }

    fun showEditProfile() {
        navigateToFragment(EditProfileFragment(), SettingsDestination.EditProfile.toString())
    }

    fun showSubscriptions() {
        navigateToFragment(SubscriptionListFragment(), SettingsDestination.Subscriptions.toString())
    }
}

/*
 * Implements PhoneRouter by handing a new PhoneNumberSignUpFragment to the injected fragment
 * router, which shows it as a dialog under a fixed tag.
 */
package tv.twitch.android.shared.login.components.phonenumber.router

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.PhoneRouter
import tv.twitch.android.shared.login.components.phonenumber.PhoneNumberSignUpFragment

class PhoneRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) : PhoneRouter {

    /**
     * Opens the phone number entry dialog of sign-up, unless one is already showing.
     */
    override fun navigateToPhoneVerification(activity: FragmentActivity) {
        // A new fragment is constructed on every call, before the router decides whether to show
        // it; the tag is what the router checks against.
        fragmentRouter.showDialogFragmentIfEmpty(activity, PhoneNumberSignUpFragment(), "PhoneNumberSignUpFragment")
    }
}

/*
 * Opens the referral link screen by handing a new fragment to the fragment router under a fixed
 * tag.
 */
package tv.twitch.android.feature.referral.link

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.ReferralLinkRouter
import javax.inject.Inject

class ReferralLinkRouterImpl @Inject constructor(private val fragmentRouter: IFragmentRouter) :
    ReferralLinkRouter {
    override fun showReferralLink(activity: FragmentActivity) {
        val referralLinkFragment = ReferralLinkFragment()
        // A new fragment is built on every call, and the fixed tag is what the router is given to
        // identify it.
        fragmentRouter.addOrReturnToFragment(
            activity,
            referralLinkFragment,
            "referral_link_fragment",
            null
        )
    }
}

/*
 * Opens the onboarding fragment full screen and removes it again through the shared fragment
 * router, keyed by OnboardingFragment.TAG.
 */
package tv.twitch.android.feature.onboarding

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.OnboardingRouter
import tv.twitch.android.shared.onboarding.OnboardingTracker
import javax.inject.Inject

class OnboardingRouterImpl @Inject constructor(
    private val onboardingTracker: OnboardingTracker,
    private val fragmentRouter: IFragmentRouter
) : OnboardingRouter {

    override fun showOnboarding(
        activity: FragmentActivity,
        hasChannelModel: Boolean,
        optionalChannelName: String?
    ) {
        // The latency timer starts on every call, even when the check below finds an existing
        // fragment and nothing new is shown.
        onboardingTracker.startPageLoadLatencyTimer()
        // A fragment already registered under the tag blocks a duplicate, so repeated calls show
        // onboarding once.
        if (activity.supportFragmentManager.findFragmentByTag(OnboardingFragment.TAG) == null) {
            val fragment = OnboardingFragment()
            val args = Bundle()
            if (hasChannelModel) {
                // The key must match the one OnboardingFragmentModule reads; the stored value can
                // still be null when hasChannelModel is true.
                args.putString("channelName", optionalChannelName)
            }
            fragment.arguments = args

            fragmentRouter.replaceFullScreenFragment(
                activity,
                fragment,
                OnboardingFragment.TAG
            )
        }
    }

    override fun popOnboarding(activity: FragmentActivity) =
        fragmentRouter.popBackStackToTagInclusive(activity, OnboardingFragment.TAG)

}

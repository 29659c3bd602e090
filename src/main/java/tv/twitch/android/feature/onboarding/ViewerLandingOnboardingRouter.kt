/*
 * Implements OnboardingRouter with both methods doing nothing, so wherever this binding is used
 * onboarding is never shown or popped.
 */
package tv.twitch.android.feature.onboarding

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.routing.routers.OnboardingRouter
import javax.inject.Inject

class ViewerLandingOnboardingRouter @Inject constructor() : OnboardingRouter {

    override fun showOnboarding(
        activity: FragmentActivity,
        hasChannelModel: Boolean,
        optionalChannelName: String?
    ) {
        //no-op
    }

    override fun popOnboarding(activity: FragmentActivity) {
    }
}

package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity

interface OnboardingRouter {
    fun showOnboarding( activity: FragmentActivity, hasChannelModel: Boolean = false, optionalChannelName: String? = null )
    fun popOnboarding(activity: FragmentActivity)
}

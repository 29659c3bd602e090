package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity

interface OnboardingRouter {
    fun showOnboarding( activity: FragmentActivity, hasChannelModel: Boolean = false, optionalChannelName: String? = null )
    fun popOnboarding(activity: FragmentActivity)

    companion object {
        /** The qualifier of the channel name that a skippable onboarding was opened for. */
        const val SKIPPABLE_ONBOARDING_CHANNEL_NAME = "skippableOnboardingChannelName"
    }
}

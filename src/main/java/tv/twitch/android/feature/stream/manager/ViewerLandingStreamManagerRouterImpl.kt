/*
 * Routes stream manager requests from this entry point. Showing hands the channel to the navigator
 * as a CreatorStreamManager destination. Back-press handling and hiding both look at the fragment
 * router's current fullscreen fragment, and they act only when that fragment is a
 * StreamManagerFragment.
 */
package tv.twitch.android.feature.stream.manager

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.StreamManagerRouter

class ViewerLandingStreamManagerRouterImpl @Inject constructor(
    private val navigator: Navigator,
    private val fragmentRouter: IFragmentRouter,
) : StreamManagerRouter {
    override fun showStreamManager(
        activity: FragmentActivity,
        channelInfo: ChannelInfo,
        shouldInitiatePinToast: String?,
        extraArgumentsFromSettings: Bundle,
    ) {
        // A null pin-toast value is passed on as an empty string, so the destination always gets a
        // non-null value.
        navigator.navigateTo(
            activity,
            NavigationDestination.CreatorStreamManager(
                channelInfo,
                shouldInitiatePinToast ?: "",
            )
        )
    }

    override fun shouldUseRouterForBackPress(activity: FragmentActivity): Boolean {
        // Returns false when there is no fullscreen fragment or when it is any other type. That
        // leaves back presses to the default handling.
        return fragmentRouter.getCurrentFullscreenFragment(activity) is StreamManagerFragment
    }

    override fun hideStreamManager(activity: FragmentActivity) {
        fragmentRouter.getCurrentFullscreenFragment(activity)?.let { fragment ->
            if (fragment is StreamManagerFragment) {
                activity.supportFragmentManager.beginTransaction().let {
                    it.remove(fragment)
                    // The removal runs right away instead of being queued. It does not throw if
                    // the activity state is already saved, but then the removal can be undone when
                    // the state is restored.
                    it.commitNowAllowingStateLoss()
                }
            }
        }
    }
}

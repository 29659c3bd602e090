/*
 * Serves the same ProfileRouter calls as MainActivityProfileRouterImpl, but hands each navigation
 * to the Navigator as a NavigationDestination.ChannelProfile. The four load-based entry points
 * feed loadAndShowProfile. It does the same timing, nav-tag and bundle work, then picks one launch
 * option from channel id, channel name or clip id. showProfileDirectly sends the fetched
 * ProfileResponseModel as its launch option instead. In both paths the mini-player shrink is
 * posted to the next animation frame.
 */
package tv.twitch.android.feature.profile.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.channel.internationalDisplayName
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.models.profile.ProfileScope
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.NavTagManager
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.TimeProfiler
import tv.twitch.android.shared.player.routing.MiniPlayerHandler

class ViewerLandingProfileRouterImpl @Inject constructor(
    private val timeProfiler: TimeProfiler,
    private val latencyTracker: LatencyTracker,
    private val fragmentRouter: IFragmentRouter,
    private val navigator: Navigator
) : ProfileRouter {

    override fun showProfile(
        activity: FragmentActivity,
        channelInfo: ChannelInfo,
        tag: NavTag?,
        shrinkPlayer: Boolean,
        bundle: Bundle?
    ) {
        loadAndShowProfile(
            activity = activity,
            channelInfo = channelInfo,
            channelName = channelInfo.name,
            tag = tag,
            shrinkMiniPlayer = shrinkPlayer,
            launchBundle = bundle
        )
    }

    override fun showProfileDirectly(
        activity: FragmentActivity,
        profileResponseModel: ProfileResponseModel,
        navTag: NavTag,
        shrinkPlayer: Boolean,
        landingPage: ProfileScope?,
        bundle: Bundle?
    ) {
        // Copied so that adding profileScope does not touch the caller's bundle; the copy travels
        // as extraArguments.
        val launchBundle = Bundle().apply {
            bundle?.let { putAll(it) }
        }

        // Only the timer starts here, without the latency tracking that loadAndShowProfile starts.
        timeProfiler.startTimer("page_loaded_user_profile")
        NavTagManager.setOrAppend(navTag)
        landingPage?.let {
            launchBundle.putString("profileScope", it.name)
        }
        if (shrinkPlayer) {
            (fragmentRouter.getCurrentFullscreenFragment(activity) as? MiniPlayerHandler)?.let {
                activity.window.decorView.postOnAnimation {
                    it.shrinkPlayer()
                }
            }
        }

        // The already loaded model is carried in the launch option. navTag goes to the destination
        // as well as being recorded in NavTagManager above.
        navigator.navigateTo(
            activity,
            NavigationDestination.ChannelProfile(
                NavigationDestination.ChannelProfile.LaunchOption.ProfileResponse(profileResponseModel),
                navTag = navTag,
                extraArguments = launchBundle
            )
        )
    }

    /**
     * channelName stays null and channelId stays -1, so the launch option below is ClipId, or an
     * IllegalArgumentException if clipId is empty.
     */
    override fun showProfileWithClipId(
        activity: FragmentActivity,
        clipId: String,
        tag: NavTag?,
        bundle: Bundle?
    ) {
        loadAndShowProfile(
            activity = activity,
            clipId = clipId,
            launchBundle = bundle,
            tag = tag
        )
    }

    override fun showProfile(
        activity: FragmentActivity,
        channelName: String,
        displayName: String?,
        tag: NavTag?,
        bundle: Bundle?,
    ) {
        loadAndShowProfile(
            activity = activity,
            channelName = channelName,
            displayName = displayName,
            launchBundle = bundle,
            tag = tag,
        )
    }

    /**
     * A channelId of -1 from the caller is indistinguishable from the default, so selection falls
     * through to channelName.
     */
    override fun showProfile(
        activity: FragmentActivity,
        channelId: Int,
        channelName: String?,
        tag: NavTag?,
        shrinkPlayer: Boolean,
        bundle: Bundle?,
    ) {
        loadAndShowProfile(
            activity = activity,
            channelName = channelName,
            channelId = channelId,
            launchBundle = bundle,
            tag = tag,
            shrinkMiniPlayer = shrinkPlayer,
        )
    }

    /**
     * The parameter order differs from the helper in MainActivityProfileRouterImpl, but every
     * caller uses named arguments, so only the names matter.
     */
    private fun loadAndShowProfile(
        activity: FragmentActivity,
        channelInfo: ChannelInfo? = null,
        channelName: String? = channelInfo?.name,
        displayName: String? = channelInfo?.internationalDisplayName(activity),
        channelId: Int = channelInfo?.id ?: -1,
        clipId: String? = null,
        tag: NavTag?,
        shrinkMiniPlayer: Boolean = false,
        launchBundle: Bundle? = null
    ) {
        timeProfiler.startTimer("page_loaded_user_profile")
        latencyTracker.startPageLoadTracking(
            "profile_loader_page_load",
            screenName = "profile_loader_fragment"
        )
        tag?.let {
            NavTagManager.setOrAppend(it)
        }
        // Same merge order as the other router: the displayName argument overrides the channelInfo
        // one, launchBundle overrides both, and a non-null clipId forces collapseActionBar true.
        val bundle = Bundle().apply {
            channelInfo?.let {
                putString("displayName", channelInfo.internationalDisplayName(activity))
            }
            channelName?.let { putString("channelName", it) }
            displayName?.let { putString("displayName", it) }
            launchBundle?.let { putAll(it) }
            clipId?.let {
                putBoolean("collapseActionBar", true)
            }
        }

        if (shrinkMiniPlayer) {
            (fragmentRouter.getCurrentFullscreenFragment(activity) as? MiniPlayerHandler)?.let {
                activity.window.decorView.postOnAnimation {
                    it.shrinkPlayer()
                }
            }
        }

        // Precedence is id, then name, then clip. For example, channelId 42 with channelName "a"
        // yields ChannelId("42"), and any id other than -1, including 0, counts as present. An
        // empty name or clip id is skipped, so showProfileWithClipId with "" reaches the throw.
        val launchOption = when {
            channelId != -1 -> NavigationDestination.ChannelProfile.LaunchOption.ChannelId(channelId.toString())
            !channelName.isNullOrEmpty() -> NavigationDestination.ChannelProfile.LaunchOption.ChannelName(channelName)
            !clipId.isNullOrEmpty() -> NavigationDestination.ChannelProfile.LaunchOption.ClipId(clipId)
            else -> throw IllegalArgumentException("Cannot navigate to profile, no channelId, channelName, nor clipId specified.")
        }

        // Both flags are read from the merged bundle, so only the caller's launchBundle can set
        // them here; a missing key gives false.
        val launchPlayer = bundle.getBoolean("forceLaunchPlayer", false)
        val isGuest = bundle.getBoolean("forceProfile", false)

        // The whole merged bundle is passed along too, so the two flags reach the destination both
        // as arguments and inside the bundle.
        navigator.navigateTo(
            activity,
            NavigationDestination.ChannelProfile(launchOption, launchPlayer, isGuest, tag, bundle)
        )
    }
}

/*
 * Routes profile requests into the hosting activity's fragment stack. The showProfile overloads
 * and showProfileWithClipId all go through loadAndShowProfile, which starts load timing, records
 * the nav tag, builds an argument bundle, can shrink the mini player, and pushes
 * ProfileLoadingFragment. showProfileDirectly skips the loader and pushes ProfileViewPagerFragment
 * with a ProfileResponseModel that was already fetched. showProfileFromProfileLoader swaps the top
 * back-stack entry for the pager, and the schedule detail pair pushes and pops one fragment under
 * a shared tag.
 */
package tv.twitch.android.feature.profile.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.profile.ProfileLoadingFragment
import tv.twitch.android.feature.profile.ProfileViewPagerFragment
import tv.twitch.android.feature.profile.schedule.ScheduleDetailFragment
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.channel.internationalDisplayName
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.models.profile.ProfileScope
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.NavTagManager
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.TimeProfiler
import tv.twitch.android.shared.player.routing.MiniPlayerHandler

class MainActivityProfileRouterImpl @Inject constructor(
    private val timeProfiler: TimeProfiler,
    private val latencyTracker: LatencyTracker,
    private val fragmentRouter: IFragmentRouter,
) : ProfileRouter {
    override fun showProfile(
        activity: FragmentActivity,
        channelInfo: ChannelInfo,
        tag: NavTag?,
        shrinkPlayer: Boolean,
        bundle: Bundle?,
    ) {
        loadAndShowProfile(
            activity = activity,
            channelInfo = channelInfo,
            channelName = channelInfo.name,
            tag = tag,
            shrinkMiniPlayer = shrinkPlayer,
            launchBundle = bundle,
        )
    }

    /**
     * No channelInfo is given, so channelId falls back to -1 and shrinkMiniPlayer keeps its false
     * default.
     */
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
     * displayName is left at its default, which is null because channelInfo is null. So no
     * displayName key is written unless the caller's bundle carries one.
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

    override fun showProfileDirectly(
        activity: FragmentActivity,
        profileResponseModel: ProfileResponseModel,
        navTag: NavTag,
        shrinkPlayer: Boolean,
        landingPage: ProfileScope?,
        bundle: Bundle?
    ) {
        // Copies the caller's bundle into a new one, so adding profileScope below never writes
        // into the bundle the caller passed in.
        val launchBundle = Bundle().apply {
            bundle?.let { putAll(it) }
        }

        // Only the page-load timer starts here, without the latency tracking that
        // loadAndShowProfile starts.
        timeProfiler.startTimer("page_loaded_user_profile")
        NavTagManager.setOrAppend(navTag)
        landingPage?.let {
            launchBundle.putString("profileScope", it.name)
        }
        if (shrinkPlayer) {
            (fragmentRouter.getCurrentFullscreenFragment(activity) as? MiniPlayerHandler)?.let {
                // Defers the shrink to the next animation frame, so it runs after this method has
                // returned and the pager has been requested. If the current fullscreen fragment is
                // not a MiniPlayerHandler, nothing is shrunk.
                activity.window.decorView.postOnAnimation {
                    it.shrinkPlayer()
                }
            }
        }

        // If profile is already loaded, skip loader
        ProfileViewPagerFragment.showFragment(
            fragmentRouter,
            activity,
            profileResponseModel,
            launchBundle
        )
    }

    /**
     * Only the clip id identifies the profile here: channelName and displayName end up null and
     * channelId is -1. The non-null clipId makes the bundle set collapseActionBar.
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

    /**
     * Defaults chain off channelInfo, so a caller that passes one needs nothing else. A caller
     * without it gets null name fields and channelId -1.
     */
    private fun loadAndShowProfile(
        activity: FragmentActivity,
        channelInfo: ChannelInfo? = null,
        channelName: String? = channelInfo?.name,
        displayName: String? = channelInfo?.internationalDisplayName(activity),
        channelId: Int = channelInfo?.id ?: -1,
        clipId: String? = null,
        launchBundle: Bundle? = null,
        tag: NavTag?,
        shrinkMiniPlayer: Boolean = false
    ) {
        timeProfiler.startTimer("page_loaded_user_profile")
        latencyTracker.startPageLoadTracking(
            "profile_loader_page_load",
            screenName = "profile_loader_fragment"
        )
        tag?.let {
            NavTagManager.setOrAppend(it)
        }
        // Later writes win on key clashes. The displayName argument overwrites the one taken from
        // channelInfo, and launchBundle overrides both. For example, a launchBundle with
        // channelName "b" replaces the "a" written from the argument. collapseActionBar is written
        // last, so it stays true whenever clipId is non-null.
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
        // channelId, channelName and clipId are also passed outside the bundle, so the loader
        // receives -1 or null for any that the caller did not supply.
        ProfileLoadingFragment.show(
            fragmentRouter,
            activity,
            channelId,
            channelName,
            clipId,
            bundle
        )
    }

    /**
     * Pops the top back-stack entry before pushing the pager, so the pager takes that entry's
     * place instead of stacking above it. Extras are handed to the pager unchanged.
     */
    fun showProfileFromProfileLoader(
        activity: FragmentActivity,
        profileResponseModel: ProfileResponseModel,
        extras: Bundle?
    ) {
        activity.supportFragmentManager.let { fragmentRouter.popBackStackIgnoringIllegalStateException(it) }
        ProfileViewPagerFragment.showFragment(
            fragmentRouter,
            activity,
            profileResponseModel,
            extras
        )
    }

    fun showScheduleDetailView(activity: FragmentActivity, scheduleId: String) {
        val fragment = ScheduleDetailFragment()
        val bundle = Bundle().apply {
            putString("scheduleId", scheduleId)
        }
        // The fragment is registered under SCHEDULE_DETAIL_FRAGMENT_TAG so that
        // dismissScheduleDetailView can find it later.
        fragmentRouter.replaceFullScreenFragment(activity, fragment, SCHEDULE_DETAIL_FRAGMENT_TAG, bundle)
    }

    fun dismissScheduleDetailView(activity: FragmentActivity) {
        // The inclusive pop removes the schedule detail entry together with anything pushed above
        // it.
        fragmentRouter.popBackStackToTagInclusive(activity, SCHEDULE_DETAIL_FRAGMENT_TAG)
    }

    companion object {
        private const val SCHEDULE_DETAIL_FRAGMENT_TAG = "schedule_detail"
    }
}

/*
 * Supplies the profile pager with one page per ProfileScope entry, in enum declaration order. For
 * each position it gives a fragment, a title and an analytics label. Fragment, title and label
 * lookups fall back to the first scope when the index is out of range, so they never fail on a bad
 * index. getScopeForPosition returns null instead. Each created fragment receives a copy of the
 * injected arguments plus the channel model under "channelInfo", and page changes are reported to
 * ProfilePagerTracker with the old and new page labels and the channel id.
 */
package tv.twitch.android.feature.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.pager.PageFragmentProvider
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.profile.about.ProfileInfoFragment
import tv.twitch.android.feature.profile.chat.ChannelChatViewFragment
import tv.twitch.android.feature.profile.home.ProfileHomeFragment
import tv.twitch.android.feature.profile.schedule.ProfileScheduleFragment
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.models.profile.ProfileScope
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.profile.clips.list.ProfileClipsListFragment

/**
 * Injected with the host activity for string lookup, the arguments given to the profile screen,
 * and the profile response whose channel model all pages share.
 */
class ProfilePagerProvider @Inject constructor(
    private val activity: FragmentActivity,
    private val tracker: ProfilePagerTracker,
    profileResponseModel: ProfileResponseModel,
    private val arguments: Bundle,
    private val experimentHelper: ExperimentHelper
) : PageFragmentProvider {
    /**
     * Page order follows the declaration order of ProfileScope, so adding or reordering enum
     * entries changes positions and page count, and each when below must keep a branch for every
     * entry.
     */
    private val profileScopes = ProfileScope.entries
    private val channelModel: ChannelModel = profileResponseModel.channelModel

    /**
     * Maps a position to the label sent with page changes; a position past the end, such as 99,
     * yields the first scope's label.
     */
    private fun getTrackingText(position: Int) =
        when (profileScopes.getOrNull(position) ?: profileScopes.first()) {
            ProfileScope.HOME -> "profile_home"
            ProfileScope.ABOUT -> "profile_about"
            ProfileScope.SCHEDULE -> "profile_schedule"
            ProfileScope.VIDEOS -> "profile_videos"
            ProfileScope.CHAT -> "profile_chat"
            ProfileScope.CLIPS -> "profile_clips"
        }

    override fun createFragment(position: Int): Fragment {
        val profileScope = profileScopes.getOrNull(position) ?: profileScopes.first()
        // Copies the screen arguments into a fresh Bundle so each page gets its own instance, with
        // "channelInfo" added last and so replacing any key of that name in arguments.
        val bundle = Bundle().apply {
            putAll(arguments)
            putParcelable("channelInfo", channelModel)
        }

        return when (profileScope) {
            ProfileScope.HOME -> ProfileHomeFragment()
            ProfileScope.ABOUT -> ProfileInfoFragment()
            ProfileScope.SCHEDULE -> ProfileScheduleFragment()
            ProfileScope.VIDEOS -> MainVideoListForChannelFragment()
            ProfileScope.CHAT -> ChannelChatViewFragment()
            ProfileScope.CLIPS -> {
                getProfileFragment(bundle)
            }
        }.apply {
            // Runs for every branch, including the clips fragment, so each page ends up with this
            // combined bundle as its arguments.
            arguments = bundle
        }
    }

    /**
     * Chooses the clips list by the portrait clips playback experiment: the on group gets
     * ProfileClipsListFragment with only the channel model in its bundle, and any other group gets
     * the feed list built from the full bundle and the channel.
     */
    private fun getProfileFragment(bundle: Bundle): Fragment {
        return if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.PORTRAIT_CLIPS_PLAYBACK)) {
            val bundle = Bundle().apply {
                putParcelable("channelInfo", channelModel)
            }
            ProfileClipsListFragment().apply {
                arguments = bundle
            }
        } else {
            ProfileClipsFeedListFragment.newProfileInstance(
                bundle,
                channelModel
            )
        }
    }

    override fun getCustomTabView(position: Int): View? = null

    /**
     * Same first-scope fallback as the other lookups; the videos tab uses the search VODs label.
     */
    override fun getPageTitle(position: Int): String {
        return when (profileScopes.getOrNull(position) ?: profileScopes.first()) {
            ProfileScope.HOME -> activity.getString(R.string.home_tab_header)
            ProfileScope.ABOUT -> activity.getString(R.string.about_tab_header)
            ProfileScope.SCHEDULE -> activity.getString(R.string.schedule_tab_header)
            ProfileScope.VIDEOS -> activity.getString(R.string.search_vods_label)
            ProfileScope.CHAT -> activity.getString(R.string.chat)
            ProfileScope.CLIPS -> activity.getString(R.string.clips)
        }
    }

    override fun getTotalPagesCount(): Int = profileScopes.size

    /**
     * Falls back to position 0, the first scope, when the scope is absent from the list.
     */
    fun getPositionForScope(profileScope: ProfileScope): Int {
        return if (profileScopes.contains(profileScope)) {
            profileScopes.indexOf(profileScope)
        } else {
            0
        }
    }

    /**
     * Unlike the other lookups, returns null for an out-of-range position instead of the first
     * scope.
     */
    fun getScopeForPosition(position: Int): ProfileScope? {
        return profileScopes.getOrNull(position)
    }

    override fun onActive() {}

    override fun onConfigurationChanged() {}

    override fun onInactive() {}

    /**
     * Sends the previous page as subscreen and the new page as item, so moving from the home page
     * to the chat page sends "profile_home" and "profile_chat".
     */
    override fun onPageSelected(oldPosition: Int, newPosition: Int) {
        tracker.trackProfileTap(
            subscreen = getTrackingText(oldPosition),
            trackingText = getTrackingText(newPosition),
            targetUserId = channelModel.id
        )
    }

    override fun onViewAttached() {}

    override fun onViewDetached() {}
}

/*
 * Supplies the home screen's ViewPager2 pages, one DiscoveryFeedPagerFragment for each configured
 * active feed location, in list order. Each created page is recorded by position, so the host's
 * player visibility changes can be forwarded to the matching page.
 */
package tv.twitch.android.feature.discovery.feed.tab

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.fragments.TwitchFragment
import tv.twitch.android.feature.discovery.feed.config.FeedTabsConfig
import tv.twitch.android.feature.discovery.feed.pager.DiscoveryFeedPagerFragment
import tv.twitch.android.models.Feed
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.feed.FeedLocation

class DiscoveryFeedHomePagerAdapter @Inject constructor(
    fragment: Fragment,
    feedTabsConfig: FeedTabsConfig,
    @param:Named("IsViewingFirefly") private val isViewingFirefly: Boolean
) : FragmentStateAdapter(fragment) {

    /**
     * Index in this list is the page position, so its order sets the tab order and its size sets
     * the page count.
     */
    val activeFeedLocationList = feedTabsConfig.activeFeedLocations
    /**
     * Keeps the most recent fragment created for each position. Recreating a page overwrites its
     * entry, and entries are never removed.
     */
    private val fragmentsByPosition = LinkedHashMap<Int, Fragment>()

    override fun getItemCount(): Int = activeFeedLocationList.size

    override fun createFragment(position: Int): Fragment {
        val feedLocation = activeFeedLocationList[position]
        val fragment = DiscoveryFeedPagerFragment()
        // The position and the Firefly flag are copied into each page's arguments. For example,
        // position 0 with LIVE_FOLLOWS gets the Feed.LiveFollowing nav tag.
        fragment.arguments = Bundle().apply {
            putParcelable("parcelableNavTag", getNavTag(feedLocation))
            putSerializable("discoveryFeedLocation", feedLocation)
            putInt("discoveryFeedTabPosition", position)
            putBoolean("IsViewingFirefly", isViewingFirefly)
        }
        fragmentsByPosition[position] = fragment
        return fragment
    }

    /**
     * Silently does nothing if no fragment was recorded for the position or the recorded one is
     * not a TwitchFragment.
     */
    fun onPlayerVisibilityTransition(
        position: Int,
        visibilityTransition: TwitchFragment.VisibilityTransition
    ) {
        (fragmentsByPosition[position] as? TwitchFragment)
            ?.onPlayerVisibilityTransition(visibilityTransition)
    }

    private fun getNavTag(feedLocation: FeedLocation): NavTag {
        // Exhaustive over FeedLocation, so a newly added location fails to compile until it is
        // mapped. For example, CLIPS_CATEGORY maps to Feed.Clips.
        return when (feedLocation) {
            FeedLocation.LIVE_FOLLOWS -> Feed.LiveFollowing
            FeedLocation.DISCOVER_LIVE,
            FeedLocation.LIVE_CATEGORY -> Feed.Live
            FeedLocation.DISCOVER_CLIPS,
            FeedLocation.CLIPS_FOLLOWS,
            FeedLocation.CLIPS_CATEGORY -> Feed.Clips
        }
    }
}

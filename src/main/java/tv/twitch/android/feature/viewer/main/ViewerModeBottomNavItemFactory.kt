/*
 * Builds the ordered list of viewer-mode bottom navigation tabs. Following, Discover and Browse
 * are always present. The feed tab's presence and position come from the discovery feed experiment
 * flags, and Search depends on login state. listOfNotNull drops each entry whose takeIf condition
 * fails, so the order of the list literal is the display order.
 */
package tv.twitch.android.feature.viewer.main

import javax.inject.Inject
import tv.twitch.android.core.resources.R.drawable
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment
import tv.twitch.android.shared.ui.elements.navigation.BottomNavigationDestination
import tv.twitch.android.shared.ui.elements.navigation.BottomNavigationItem

class ViewerModeBottomNavItemFactory @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val discoveryFeedExperiment: DiscoveryFeedExperiment
) {
    /**
     * With isFeedTabDefault true, the feed tab leads: Feed, Following, Discover, Browse, Search.
     * With only isFeedTabEnabled true, it sits second, after Following. With both false, it is
     * left out. The two feed conditions exclude each other, so the feed tab appears at most once.
     */
    fun createBottomNavItems(): List<BottomNavigationItem> =
        listOfNotNull(
            createFeedBottomNavItem().takeIf { discoveryFeedExperiment.isFeedTabDefault },
            createFollowingBottomNavItem(),
            createFeedBottomNavItem().takeIf {
                discoveryFeedExperiment.isFeedTabEnabled && !discoveryFeedExperiment.isFeedTabDefault
            },
            createDiscoverBottomNavItem(),
            createBrowseBottomNavItem(),
            createSearchBottomNavItem()
        )

    private fun createBrowseBottomNavItem(): BottomNavigationItem {
        return BottomNavigationItem(
            BottomNavigationDestination.BROWSE,
            string.nav_title_browse,
            drawable.ic_navigation_browse_selector
        )
    }

    private fun createDiscoverBottomNavItem(): BottomNavigationItem {
        return BottomNavigationItem(
            BottomNavigationDestination.DISCOVER,
            string.discover_tab_title,
            drawable.ic_navigation_discover_selector
        )
    }

    private fun createFeedBottomNavItem(): BottomNavigationItem {
        return BottomNavigationItem(
            BottomNavigationDestination.DISCOVERY_FEED,
            string.feed_navigation_title,
            drawable.ic_collections_selector
        )
    }

    private fun createFollowingBottomNavItem(): BottomNavigationItem {
        return BottomNavigationItem(
            BottomNavigationDestination.FOLLOWING,
            string.nav_title_following,
            drawable.ic_navigation_following_selector
        )
    }

    /**
     * The item is built unconditionally and then turned into null for logged-out users, which
     * removes the Search tab from the list.
     */
    private fun createSearchBottomNavItem(): BottomNavigationItem? {
        val bottomNavItem = BottomNavigationItem(
            BottomNavigationDestination.SEARCH,
            string.nav_title_search,
            drawable.ic_search
        )

        return bottomNavItem.takeIf { accountManager.isLoggedIn }
    }
}

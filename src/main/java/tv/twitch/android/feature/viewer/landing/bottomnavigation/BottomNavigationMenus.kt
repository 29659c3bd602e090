/*
 * Holds two fixed bottom navigation states, one for viewers and one for creators. Each names its
 * menu resource, the item selected first, a map from menu item id to the item's icon, destination
 * and string key, and the system default theme. linkedMapOf keeps insertion order, so reordering
 * entries reorders the menu. Both values are built once, on first access to the object, and then
 * shared, including the destination instances they hold.
 */
package tv.twitch.android.feature.viewer.landing.bottomnavigation

import tv.twitch.android.app.core.AppTheme
import tv.twitch.android.feature.viewer.landing.R
import tv.twitch.android.feature.viewer.landing.bottomnavigation.models.BottomNavigationMenuItem
import tv.twitch.android.feature.viewer.landing.bottomnavigation.models.BottomNavigationMenuItemIcon
import tv.twitch.android.feature.viewer.landing.bottomnavigation.models.BottomNavigationUIState
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.core.resources.R as CoreR

/**
 * The two bottom navigation menus, before badges and the profile image are filled in. Map order is
 * the menu order, which is also the order the tab sequence is tracked in.
 */
internal object BottomNavigationMenus {
    /**
     * Four items: home, explore, activity, profile. Home is selected first; its id comes from the
     * core resources and the others from this module's, and initialItemIdSelected must equal one
     * of the map's keys.
     */
    val viewerBottomNav = BottomNavigationUIState(
        menuId = R.menu.viewer_bottom_navigation_items,
        initialItemIdSelected = CoreR.id.viewer_bottom_nav_home,
        menuItemIdToMenuItemMap = linkedMapOf(
            CoreR.id.viewer_bottom_nav_home to BottomNavigationMenuItem(
                BottomNavigationMenuItemIcon.TintedIconBottomNav(R.drawable.bottom_nav_home_icon_selector),
                null,
                NavigationDestination.ViewerHome(),
                "home"
            ),
            R.id.viewer_bottom_nav_explore to BottomNavigationMenuItem(
                BottomNavigationMenuItemIcon.TintedIconBottomNav(CoreR.drawable.ic_navigation_browse_selector),
                null,
                NavigationDestination.ViewerExplore(),
                "explore"
            ),
            R.id.viewer_bottom_nav_activity to BottomNavigationMenuItem(
                BottomNavigationMenuItemIcon.TintedIconBottomNav(R.drawable.bottom_nav_activity_icon_selector),
                null,
                NavigationDestination.ViewerActivity,
                "activity"
            ),
            R.id.viewer_bottom_nav_profile to BottomNavigationMenuItem(
                BottomNavigationMenuItemIcon.UserProfileImageBottomNavIcon(null),
                null,
                NavigationDestination.ViewerProfile,
                "profile"
            )
        ),
        theme = AppTheme.SYSTEM_DEFAULT
    )

    /**
     * Four creator items, in this order: home, content, analytics, channel. Home is selected first
     * and is also the first key.
     */
    val creatorBottomNav = BottomNavigationUIState(
        menuId = R.menu.creator_bottom_navigation_items,
        initialItemIdSelected = R.id.creator_bottom_nav_home,
        menuItemIdToMenuItemMap = linkedMapOf(
            R.id.creator_bottom_nav_home to BottomNavigationMenuItem(
                BottomNavigationMenuItemIcon.TintedIconBottomNav(CoreR.drawable.home),
                null,
                NavigationDestination.CreatorHome(),
                "creator_home"
            ),
            R.id.creator_bottom_nav_content to BottomNavigationMenuItem(
                BottomNavigationMenuItemIcon.TintedIconBottomNav(CoreR.drawable.ic_media_video),
                null,
                NavigationDestination.CreatorContent,
                "creator_content"
            ),
            R.id.creator_bottom_nav_analytics to BottomNavigationMenuItem(
                BottomNavigationMenuItemIcon.TintedIconBottomNav(CoreR.drawable.glow_video),
                null,
                NavigationDestination.CreatorAnalyticsStreamSummary,
                "creator_analytics"
            ),
            R.id.creator_bottom_nav_channel to BottomNavigationMenuItem(
                BottomNavigationMenuItemIcon.TintedIconBottomNav(CoreR.drawable.ic_user_channel),
                null,
                NavigationDestination.CreatorProfile(),
                "creator_channel"
            )
        ),
        theme = AppTheme.SYSTEM_DEFAULT
    )
}

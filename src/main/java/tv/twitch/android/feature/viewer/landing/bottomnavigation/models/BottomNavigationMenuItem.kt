/*
 * Describes one bottom navigation entry: its icon, an optional badge, its target destination and a
 * tracking string.
 */
package tv.twitch.android.feature.viewer.landing.bottomnavigation.models

import tv.twitch.android.navigator.NavigationDestination

data class BottomNavigationMenuItem(
    val icon: BottomNavigationMenuItemIcon,
    val badgeData: BadgeData?,
    val destination: NavigationDestination,
    val trackingString: String
)

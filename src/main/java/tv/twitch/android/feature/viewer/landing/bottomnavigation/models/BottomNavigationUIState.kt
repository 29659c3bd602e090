/*
 * Holds what is needed to build the bottom navigation: a menu resource, the item id selected at
 * start, each item's model keyed by menu item id, and the theme.
 */
package tv.twitch.android.feature.viewer.landing.bottomnavigation.models

import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import tv.twitch.android.app.core.AppTheme
import tv.twitch.android.navigator.NavigationDestination

data class BottomNavigationUIState(
    @MenuRes val menuId: Int,
    @IdRes val initialItemIdSelected: Int,
    val menuItemIdToMenuItemMap: Map<Int, BottomNavigationMenuItem>,
    val theme: AppTheme

) {
    /**
     * Looks up initialItemIdSelected in the map and throws IllegalStateException when there is no
     * entry, so the map must contain that id; for example, initial id 5 with keys {3, 4} throws.
     */
    fun getInitialNavigationDestination(): NavigationDestination {
        return menuItemIdToMenuItemMap[initialItemIdSelected]?.destination
            ?: throw IllegalStateException(
                "Initial Bottom Navigation Destination for menu id: $initialItemIdSelected" +
                    " does not exist in menuItemIdToMenuItemMap"
            )
    }
}

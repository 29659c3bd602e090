/*
 * Describes one bottom navigation tab: the resources for its title, icon and colour, plus an
 * optional badge. It converts itself into the navigation library's item type.
 */
package tv.twitch.android.shared.ui.elements.navigation

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import tv.twitch.android.core.ui.kit.resources.R

data class BottomNavigationItem(
    val destination: BottomNavigationDestination,
    @StringRes val titleRes: Int,
    @DrawableRes val drawableRes: Int,
    @ColorRes val itemColor: Int = R.color.twitch_purple_7,
    val badge: BottomNavigationItemBadge? = null
) {
    /**
     * Only the title, icon and colour resource ids are passed on; destination and badge are not
     * part of the library item and must be used separately.
     */
    fun toAHBottomNavigationItem(): AHBottomNavigationItem =
        AHBottomNavigationItem(titleRes, drawableRes, itemColor)
}

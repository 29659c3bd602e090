/*
 * Models the two kinds of icon a bottom navigation item can show: a drawable tinted with a color
 * resource, or a profile image given by a URL.
 */
package tv.twitch.android.feature.viewer.landing.bottomnavigation.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import tv.twitch.android.feature.viewer.landing.R

sealed class BottomNavigationMenuItemIcon {
    companion object {}

    data class TintedIconBottomNav(
        @DrawableRes val iconResId: Int
    ) : BottomNavigationMenuItemIcon() {
        /**
         * Declared in the body, so every instance gets the same tint and it is left out of equals,
         * copy and toString.
         */
        @ColorRes val iconTintColorResId: Int = R.color.bottom_nav_color_selector
    }

    data class UserProfileImageBottomNavIcon(
        val profileImageUrl: String?
    ) : BottomNavigationMenuItemIcon()
}

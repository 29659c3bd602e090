/*
 * Groups a create button's style type with its navigation destination and the app theme to apply.
 */
package tv.twitch.android.feature.viewer.landing.bottomnavigation.models

import tv.twitch.android.app.core.AppTheme
import tv.twitch.android.navigator.NavigationDestination

data class BottomNavigationCreateButton(
    val type: BottomNavigationCreateButtonType,
    val destination: NavigationDestination,
    val theme: AppTheme
)

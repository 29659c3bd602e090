/*
 * Sets up navigation to the explore destination: it launches single-top and pops the back stack up
 * to the home bottom-nav entry, saving that entry's state.
 */
package tv.twitch.android.feature.explore.browse

import androidx.navigation.NavOptionsBuilder
import tv.twitch.android.core.resources.R
import tv.twitch.android.navigator.NavigationDestination

internal class ExploreNavOptionsInitializer(
    private val destination: NavigationDestination.ViewerExplore,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.launchSingleTop = true
        navOptions.popUpTo(R.id.viewer_bottom_nav_home) {
            // The home entry itself is popped as well only when the destination carries a selected
            // tag.
            inclusive = destination.selectedTag != null
            saveState = true
        }
    }
}

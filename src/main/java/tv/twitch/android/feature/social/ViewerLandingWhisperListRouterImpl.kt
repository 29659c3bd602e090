/*
 * Meets the whispers list route by asking the navigator for a destination, not by adding a
 * fragment directly.
 */
package tv.twitch.android.feature.social

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.routing.routers.WhispersListRouter

class ViewerLandingWhisperListRouterImpl @Inject constructor(
    private val navigator: Navigator
) : WhispersListRouter{

    /**
     * Takes a non-null activity, unlike the nullable overloads in WhisperRouterImpl.
     */
    override fun showWhispersList(activity: FragmentActivity) {
        // Viewers are sent to the creator whispers list destination
        navigator.run {
            navigateTo(activity, NavigationDestination.CreatorWhispersList)
        }
    }
}

/*
 * Implements the same two routes as navigator destinations rather than fragment transactions,
 * passing the "creator_mode_content" string along with the stories destination.
 */
package tv.twitch.android.feature.creator.content.clips

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator

class ViewerLandingCreatorContentRouterImpl @Inject constructor(
    private val activity: FragmentActivity,
    private val navigator: Navigator,
) :
    CreatorContentRouter {
    override fun goToAllClips() {
        navigator.navigateTo(activity, NavigationDestination.CreatorClips)
    }

    override fun goToAllStories() {
        navigator.navigateTo(
            activity,
            NavigationDestination.CreatorStories("creator_mode_content"),
        )
    }

    companion object
}

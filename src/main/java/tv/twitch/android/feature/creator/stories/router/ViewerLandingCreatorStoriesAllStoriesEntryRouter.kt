/*
 * Opens the creator stories screen through the app navigator instead of a fragment router, passing
 * only the tracking medium in the destination.
 */
package tv.twitch.android.feature.creator.stories.router

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator

class ViewerLandingCreatorStoriesAllStoriesEntryRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val navigator: Navigator
) : CreatorStoriesAllStoriesEntryRouter {
    /**
     * A null medium is forwarded unchanged as the destination's tracking medium.
     */
    override fun goToAllCreatorStories(medium: String?) {
        navigator.navigateTo(
            activity,
            NavigationDestination.CreatorStories(
                trackingMedium = medium
            )
        )
    }
}

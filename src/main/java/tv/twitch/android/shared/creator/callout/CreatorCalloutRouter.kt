/*
 * Opens the stories composer from the injected activity to create a brief, passing the injected
 * screen name.
 */
package tv.twitch.android.shared.creator.callout

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.routing.routers.StoriesComposerRouter

class CreatorCalloutRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val briefsComposerRouter: StoriesComposerRouter,
    @Named("ScreenName") private val screenName: String,
) {

    fun goToCreateBrief() {
        briefsComposerRouter.showComposer(activity, null, null, screenName)
    }

}

/*
 * Opens the creator stories screen by handing a new CreatorStoriesFragment, a fixed tag and the
 * tracking medium to the injected fragment router for the given activity.
 */
package tv.twitch.android.feature.creator.stories.router

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.creator.stories.CreatorStoriesFragment
import tv.twitch.android.routing.routers.IFragmentRouter

class CreatorStoriesAllStoriesEntryRouterImpl @Inject constructor(
    private val activity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter,
) : CreatorStoriesAllStoriesEntryRouter {
    override fun goToAllCreatorStories(medium: String?) {
        // The medium goes into the arguments Bundle under the key "medium"; a null medium is put
        // in as it is, not skipped.
        fragmentRouter.addOrReturnToFragment(
            activity,
            CreatorStoriesFragment(),
            "CreatorStoriesFragment",
            Bundle().apply { putString("medium", medium) }
        )
    }
}

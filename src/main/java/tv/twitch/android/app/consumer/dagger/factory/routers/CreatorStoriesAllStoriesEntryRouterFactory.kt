/*
 * Resolves the CreatorStoriesAllStoriesEntryRouter for the hosting activity by testing the
 * injected activity's type. Only ViewerLandingActivity gets an implementation different from the
 * default.
 */
package tv.twitch.android.app.consumer.dagger.factory.routers

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.feature.creator.stories.router.CreatorStoriesAllStoriesEntryRouter
import tv.twitch.android.feature.creator.stories.router.CreatorStoriesAllStoriesEntryRouterImpl
import tv.twitch.android.feature.creator.stories.router.ViewerLandingCreatorStoriesAllStoriesEntryRouter
import tv.twitch.android.feature.viewer.landing.ViewerLandingActivity
import tv.twitch.android.feature.viewer.main.MainActivity

/**
 * Dynamically choose creator stories all stories entry router as depends on current activity
 */
class CreatorStoriesAllStoriesEntryRouterFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val defaultRouter: Provider<CreatorStoriesAllStoriesEntryRouterImpl>,
    private val viewerLandingRouter: Provider<ViewerLandingCreatorStoriesAllStoriesEntryRouter>
) {
    fun createRouter(): CreatorStoriesAllStoriesEntryRouter {
        // The activity does not change after injection, so repeated calls on one factory always
        // pick the same branch. Each call fetches a router from that branch's Provider, while the
        // other Provider stays unused.
        return when (activity) {
            is ViewerLandingActivity -> {
                viewerLandingRouter.get()
            }

            is MainActivity -> {
                defaultRouter.get()
            }

            else -> defaultRouter.get()
        }
    }
}

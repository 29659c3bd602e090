/*
 * Returns a BrowseRouter picked by the type of the injected activity. That activity is fixed when
 * the factory is built, so every call on one instance takes the same branch.
 */
package tv.twitch.android.app.consumer.dagger.factory.routers

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.feature.browse.router.BrowseRouterImpl
import tv.twitch.android.feature.browse.router.ViewerLandingBrowseRouter
import tv.twitch.android.feature.viewer.landing.ViewerLandingActivity
import tv.twitch.android.feature.viewer.main.MainActivity
import tv.twitch.android.routing.routers.BrowseRouter

/**
 * Dynamically choose browse router as depends on current activity
 */
class BrowseRouterFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val defaultRouter: Provider<BrowseRouterImpl>,
    private val viewerLandingRouter: Provider<ViewerLandingBrowseRouter>
) {

    fun createBrowseRouter(): BrowseRouter {
        // Only the matching Provider's get() runs, so the other router is never requested here.
        // MainActivity and every other activity receive the default router.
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

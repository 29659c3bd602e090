/*
 * Chooses which CreatorContentRouter implementation callers get, based on the activity injected
 * with the factory. The viewer landing activity gets its own router, and every other activity gets
 * the default one.
 */
package tv.twitch.android.app.consumer.dagger.factory.routers

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.feature.creator.content.clips.CreatorContentRouter
import tv.twitch.android.feature.creator.content.clips.CreatorContentRouterImpl
import tv.twitch.android.feature.creator.content.clips.ViewerLandingCreatorContentRouterImpl
import tv.twitch.android.feature.viewer.landing.ViewerLandingActivity
import tv.twitch.android.feature.viewer.main.MainActivity

/**
 * Dynamically choose creator content router as depends on current activity
 */
class CreatorContentRouterFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val defaultRouter: javax.inject.Provider<CreatorContentRouterImpl>,
    private val viewerLandingRouter: Provider<ViewerLandingCreatorContentRouterImpl>
) {

    fun createRouter(): CreatorContentRouter {
        // Each call asks the selected Provider anew, and the unselected Provider is never touched,
        // so its router is not built here. The MainActivity branch returns the same result as the
        // fallback.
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

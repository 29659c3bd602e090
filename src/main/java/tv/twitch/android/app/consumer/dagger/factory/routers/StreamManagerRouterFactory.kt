/*
 * Returns a StreamManagerRouter matched to the activity the factory was injected with. The
 * activity is fixed for the factory's lifetime, so each call picks the same implementation.
 */
package tv.twitch.android.app.consumer.dagger.factory.routers

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.feature.stream.manager.StreamManagerRouterImpl
import tv.twitch.android.feature.stream.manager.ViewerLandingStreamManagerRouterImpl
import tv.twitch.android.feature.viewer.landing.ViewerLandingActivity
import tv.twitch.android.feature.viewer.main.MainActivity
import tv.twitch.android.routing.routers.StreamManagerRouter

/**
 * Dynamically choose stream manager router as depends on current activity
 */
class StreamManagerRouterFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val defaultRouter: Provider<StreamManagerRouterImpl>,
    private val viewerLandingRouter: Provider<ViewerLandingStreamManagerRouterImpl>
) {
    fun createStreamManagerRouter(): StreamManagerRouter {
        // Only ViewerLandingActivity diverts to the viewer landing router. MainActivity and the
        // else case both call the default Provider, leaving the other Provider untouched.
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

/*
 * Returns an InternalCreatorContentRouter chosen by the injected activity. ViewerLandingActivity
 * maps to the viewer landing router, while MainActivity and all other activities map to the
 * default implementation.
 */
package tv.twitch.android.app.consumer.dagger.factory.routers

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.feature.creator.content.InternalCreatorContentRouter
import tv.twitch.android.feature.creator.content.InternalCreatorContentRouterImpl
import tv.twitch.android.feature.creator.content.ViewerLandingInternalCreatorContentRouter
import tv.twitch.android.feature.viewer.landing.ViewerLandingActivity
import tv.twitch.android.feature.viewer.main.MainActivity

/**
 * Dynamically choose internal creator content router as depends on current activity
 */
class InternalCreatorContentRouterFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val defaultRouter: javax.inject.Provider<InternalCreatorContentRouterImpl>,
    private val viewerLandingRouter: javax.inject.Provider<ViewerLandingInternalCreatorContentRouter>
) {

    fun createRouter(): InternalCreatorContentRouter {
        // The when is evaluated on every call, so the choice follows the activity type rather than
        // any earlier result. Only the Provider of the branch taken is called, so the other
        // implementation is never created here.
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

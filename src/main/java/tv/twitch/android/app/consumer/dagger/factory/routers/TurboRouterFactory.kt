/*
 * Picks the TurboRouter implementation for the injected activity, resolving it through a Provider
 * only when create() is called.
 */
package tv.twitch.android.app.consumer.dagger.factory.routers

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.feature.viewer.landing.ViewerLandingActivity
import tv.twitch.android.feature.viewer.main.MainActivity
import tv.twitch.android.routing.routers.TurboRouter
import tv.twitch.android.shared.turbo.fragment.TurboRouterImpl
import tv.twitch.android.shared.turbo.fragment.ViewerLandingTurboRouter

/**
 * Dynamically choose turbo router as depends on current activity
 */
class TurboRouterFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val defaultRouter: Provider<TurboRouterImpl>,
    private val viewerLandingRouter: Provider<ViewerLandingTurboRouter>
) {

    fun create(): TurboRouter {
        // ViewerLandingActivity is tested first and gets its own router. MainActivity and every
        // other FragmentActivity receive the default, so the MainActivity branch yields the same
        // router as the fallback.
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

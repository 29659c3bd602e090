/*
 * Hands out a CategoryRouter chosen from the injected activity's runtime type. The factory never
 * holds a router itself and asks a Provider on each call.
 */
package tv.twitch.android.app.consumer.dagger.factory.routers

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.feature.category.routers.CategoryRouterImpl
import tv.twitch.android.feature.category.routers.ViewerLandingCategoryRouter
import tv.twitch.android.feature.viewer.landing.ViewerLandingActivity
import tv.twitch.android.feature.viewer.main.MainActivity
import tv.twitch.android.routing.routers.CategoryRouter

/**
 * Dynamically choose category router as depends on current activity
 */
class CategoryRouterFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val defaultRouter: Provider<CategoryRouterImpl>,
    private val viewerLandingRouter: Provider<ViewerLandingCategoryRouter>
) {

    fun createCategoryRouter(): CategoryRouter {
        // ViewerLandingActivity is matched first and gets the viewer landing router. The
        // MainActivity case and the fallback return the same default, so every activity other than
        // ViewerLandingActivity behaves alike.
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

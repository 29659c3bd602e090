/*
 * Gives callers an InventoryRouter suited to the activity the factory was injected with. Creation
 * of either implementation is deferred until the method runs.
 */
package tv.twitch.android.app.consumer.dagger.factory.routers

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.feature.drops.router.InventoryRouterImpl
import tv.twitch.android.feature.drops.router.ViewerLandingInventoryRouterImpl
import tv.twitch.android.feature.viewer.landing.ViewerLandingActivity
import tv.twitch.android.feature.viewer.main.MainActivity
import tv.twitch.android.routing.routers.InventoryRouter

/**
 * Dynamically choose inventory screen router as depends on current activity
 */
class InventoryRouterFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val defaultRouter: Provider<InventoryRouterImpl>,
    private val viewerLandingRouter: Provider<ViewerLandingInventoryRouterImpl>
) {

    fun createRouter(): InventoryRouter {
        // ViewerLandingActivity is checked before MainActivity. Anything unmatched, including a
        // plain FragmentActivity, falls back to the default router through its Provider.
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

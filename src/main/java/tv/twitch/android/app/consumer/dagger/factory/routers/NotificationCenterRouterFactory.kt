/*
 * Supplies a NotificationCenterRouter by matching the injected activity's type. Both
 * implementations sit behind Providers, so neither is created until one is chosen.
 */
package tv.twitch.android.app.consumer.dagger.factory.routers

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.feature.notification.center.NotificationCenterRouterImpl
import tv.twitch.android.feature.notification.center.ViewerLandingNotificationCenterRouterImpl
import tv.twitch.android.feature.viewer.landing.ViewerLandingActivity
import tv.twitch.android.feature.viewer.main.MainActivity
import tv.twitch.android.routing.routers.NotificationCenterRouter

/**
 * Dynamically choose notification center router as depends on current activity
 */
class NotificationCenterRouterFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val defaultRouter: javax.inject.Provider<NotificationCenterRouterImpl>,
    private val viewerLandingRouter: Provider<ViewerLandingNotificationCenterRouterImpl>
) {

    fun createRouter(): NotificationCenterRouter {
        // ViewerLandingActivity yields the viewer landing router, while MainActivity and any other
        // activity yield the default one, so the MainActivity branch gives the same result as the
        // fallback. Each call asks the chosen Provider again.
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

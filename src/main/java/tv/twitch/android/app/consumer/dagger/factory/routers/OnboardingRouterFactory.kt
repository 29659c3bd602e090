/*
 * Chooses an OnboardingRouter from the injected activity's type. Both implementations are held as
 * dagger Lazy values, so only the one picked is ever created.
 */
package tv.twitch.android.app.consumer.dagger.factory.routers

import androidx.fragment.app.FragmentActivity
import dagger.Lazy
import javax.inject.Inject
import tv.twitch.android.feature.onboarding.OnboardingRouterImpl
import tv.twitch.android.feature.onboarding.ViewerLandingOnboardingRouter
import tv.twitch.android.feature.viewer.landing.ViewerLandingActivity
import tv.twitch.android.feature.viewer.main.MainActivity
import tv.twitch.android.routing.routers.OnboardingRouter

/**
 * Dynamically choose onboarding router as depends on current activity
 */
class OnboardingRouterFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val defaultRouter: Lazy<OnboardingRouterImpl>,
    private val viewerLandingRouter: Lazy<ViewerLandingOnboardingRouter>
) {

    fun create(): OnboardingRouter {
        // Lazy.get() builds its value on first use and returns that same instance afterwards, so
        // repeated calls on one factory give back one shared router. Every activity except
        // ViewerLandingActivity gets the default.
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

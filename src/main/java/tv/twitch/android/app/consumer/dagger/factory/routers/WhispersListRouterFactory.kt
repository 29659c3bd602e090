/*
 * Chooses the WhispersListRouter for the hosting activity. ViewerLandingActivity gets
 * ViewerLandingWhisperListRouterImpl, while MainActivity and any other activity get the injected
 * WhisperRouter.
 */
package tv.twitch.android.app.consumer.dagger.factory.routers

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.feature.social.ViewerLandingWhisperListRouterImpl
import tv.twitch.android.feature.viewer.landing.ViewerLandingActivity
import tv.twitch.android.feature.viewer.main.MainActivity
import tv.twitch.android.provider.social.WhisperRouter
import tv.twitch.android.routing.routers.WhispersListRouter

class WhispersListRouterFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val defaultRouter: Provider<WhisperRouter>,
    private val viewerLandingRouter: Provider<ViewerLandingWhisperListRouterImpl>
) {

    fun createRouter(): WhispersListRouter {
        // The activity's runtime type picks the branch. Each call asks the matching Provider
        // again, so that provider's scope decides whether the same instance comes back.
        return when (activity) {
            is ViewerLandingActivity -> viewerLandingRouter.get()
            is MainActivity -> defaultRouter.get()
            else -> defaultRouter.get()
        }
    }

}

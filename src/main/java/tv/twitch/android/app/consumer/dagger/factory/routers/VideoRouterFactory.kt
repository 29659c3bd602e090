/*
 * Picks the VideoRouter for the hosting activity. A ViewerLandingActivity gets
 * ViewerLandingVideoRouter from its provider. Every other activity, MainActivity included, gets
 * VideoRouterImpl.
 */
package tv.twitch.android.app.consumer.dagger.factory.routers

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.feature.explore.videolist.ViewerLandingVideoRouter
import tv.twitch.android.feature.profile.VideoRouterImpl
import tv.twitch.android.feature.viewer.landing.ViewerLandingActivity
import tv.twitch.android.feature.viewer.main.MainActivity
import tv.twitch.android.routing.routers.VideoRouter

class VideoRouterFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val defaultRouter: Provider<VideoRouterImpl>,
    private val viewerLandingRouter: Provider<ViewerLandingVideoRouter>
) {
    fun createVideoRouter(): VideoRouter {
        // Each provider is read only inside the chosen branch, so the router that isn't picked is
        // never obtained.
        return when (activity) {
            is ViewerLandingActivity -> viewerLandingRouter.get()
            is MainActivity -> defaultRouter.get()
            else -> defaultRouter.get()
        }
    }
}

/*
 * Opens the debug settings dialog through the injected fragment router. It passes a new
 * DebugSettingsDialog and the fixed tag "DebugSettingsDialog" to removeAndShowFragment.
 */
package tv.twitch.android.feature.viewer.main.debug

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.routing.routers.DebugRouter
import tv.twitch.android.routing.routers.IFragmentRouter

class DebugRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) : DebugRouter {
    override fun showDebugSettingsDialog(activity: FragmentActivity) {
        fragmentRouter.apply {
            removeAndShowFragment(activity, DebugSettingsDialog(),
                "DebugSettingsDialog")
        }
    }
}

package tv.twitch.android.feature.settings.menu

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.SettingsMenuRouter

/**
 * Opens the settings menu dialog from the toolbar; a menu already showing is not stacked again.
 */
class SettingsMenuRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) : SettingsMenuRouter {

    override fun showSettingsMenuDialog(activity: FragmentActivity) {
        fragmentRouter.showDialogFragmentIfEmpty(activity, SettingsMenuDialogFragment(), TAG)
    }

    companion object {
        private const val TAG = "SettingsMenuDialogFragment"
    }
}

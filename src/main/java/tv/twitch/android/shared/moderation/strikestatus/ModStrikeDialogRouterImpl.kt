/*
 * Routes strike status requests to dialog fragments through the injected fragment router, with one
 * method for timeouts and one for warnings, each building its fragment from the channel and user
 * ids.
 */
package tv.twitch.android.shared.moderation.strikestatus

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.ModStrikeDialogRouter

class ModStrikeDialogRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) : ModStrikeDialogRouter {

    override fun showTimeoutStatusDialog(activity: FragmentActivity, channelID: String, userID: String) {
        // Each dialog kind passes its own fixed tag, so the timeout and warning dialogs are told
        // apart by tag.
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            ModStrikeTimeoutDialogFragment.create(channelID, userID),
            "ModStrikeTimeoutDialog"
        )
    }

    /**
     * Same pattern as the timeout dialog, with the warning fragment and its own tag.
     */
    override fun showWarningStatusDialog(activity: FragmentActivity, channelID: String, userID: String) {
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            ModStrikeWarningDialogFragment.create(channelID, userID),
            "ModStrikeWarningDialog"
        )
    }
}

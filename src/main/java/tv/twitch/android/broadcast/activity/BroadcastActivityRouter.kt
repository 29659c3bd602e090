/*
 * Chooses the first screen shown in the broadcast activity. routeToStart checks the injected
 * destination first, then the preselected game id, and falls back to the mode selection screen;
 * the "medium" extra goes to whichever route accepts it. exitActivity just finishes the host
 * activity.
 */
package tv.twitch.android.broadcast.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.broadcast.CreatorBroadcastDestination
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastUpdatingRequirementsFragment
import tv.twitch.android.broadcast.onboarding.selection.BroadcastSelectionFragment
import tv.twitch.android.broadcast.routers.InternalBroadcastRouter
import tv.twitch.android.routing.routers.IFragmentRouter

class BroadcastActivityRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val broadcastDestination: CreatorBroadcastDestination?,
    private val fragmentRouter: IFragmentRouter,
    private val internalBroadcastRouter: InternalBroadcastRouter,
    private val preSelectedGameId: String?
){

    fun routeToStart(preBundle: Bundle?) {
        val medium: String? = preBundle?.getString("medium")

        // Branch order matters: an explicit destination wins over a preselected game. For example,
        // IrlBroadcast with game id "123" goes to IRL, while a null destination with a blank id
        // such as " " falls through to selection.
        when {
            broadcastDestination == CreatorBroadcastDestination.IrlBroadcast -> {
                routeToIrlBroadcastMode(medium)
            }
            broadcastDestination == CreatorBroadcastDestination.GameBroadcast -> {
                routeToGameBroadcastMode(medium)
            }
            !preSelectedGameId.isNullOrBlank() -> {
                // A preselected game defaults to game broadcast
                routeToGameBroadcastMode(medium)
            }
            else -> {
                routeToBroadcastModeSelection()
            }
        }
    }

    fun exitActivity(){
        activity.finish()
    }

    private fun routeToIrlBroadcastMode(medium: String?) {
        internalBroadcastRouter.routeToIrlBroadcastStart(false, medium)
    }

    private fun routeToGameBroadcastMode(medium: String?) {
        fragmentRouter.addOrRecreateFragment(
            activity,
            GameBroadcastUpdatingRequirementsFragment(),
            "GameBroadcastUpdatingRequirementsFragmentTag",
            Bundle().apply { putString("medium", medium) }
        )
    }

    private fun routeToBroadcastModeSelection() {
        // Added without a back stack, so the activity's back handler sees no entries and finishes
        // instead of popping.
        fragmentRouter.addDefaultFragmentWithoutBackStack(
            activity,
            BroadcastSelectionFragment(),
            "BroadcastSelectionFragmentTag"
        )
    }

}

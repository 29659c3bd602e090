/*
 * Opens Annual Recaps by putting the given params into the arguments of a new
 * RecapPortalDialogFragment and handing it to the fragment router under the
 * "RecapPortalDialogFragment" tag. launchRecaps is the public entry and only delegates to the
 * private helper.
 */
package tv.twitch.android.feature.annual.recaps

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.annual.recaps.pub.RecapPortalParams
import tv.twitch.android.feature.annual.recaps.pub.RecapsRouter
import tv.twitch.android.feature.annual.recaps.webview.RecapPortalDialogFragment
import tv.twitch.android.routing.routers.IFragmentRouter

/** [RecapsRouter] implementation that surfaces Annual Recaps via [RecapPortalDialogFragment]. */
internal class RecapsRouterImpl @Inject constructor(private val fragmentRouter: IFragmentRouter) :
    RecapsRouter {
    private fun showRecapPortalDialogFragment(
        activity: FragmentActivity,
        params: RecapPortalParams
    ) {
        fragmentRouter.showDialogFragmentIfEmpty(activity, RecapPortalDialogFragment().apply {
            arguments = Bundle().apply {
                // The key "recapParams" must match the one RecapPortalDialogFragmentModule reads,
                // or injecting the dialog throws IllegalStateException.
                putParcelable("recapParams", params)
            }
        }, "RecapPortalDialogFragment")
    }

    override fun launchRecaps(activity: FragmentActivity, params: RecapPortalParams) {
        showRecapPortalDialogFragment(activity, params)
    }

}

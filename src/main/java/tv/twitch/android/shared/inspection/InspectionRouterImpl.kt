/*
 * Opens the debug and inspection dialogs by forwarding each router call to the matching dialog's
 * static helper, passing the injected fragment router and the calling activity. There is no state
 * of its own. Each method makes exactly one call, so showing a dialog depends only on that
 * dialog's helper.
 */
package tv.twitch.android.shared.inspection

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.InspectionRouter
import javax.inject.Inject

/**
 * One fragment router is injected here and passed, unchanged, to every dialog helper below.
 */
class InspectionRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) : InspectionRouter {

    override fun showDebugPortalFragmentDialog(activity: FragmentActivity) {
        DebugPortalFragmentDialogFragment.show(
            fragmentRouter,
            activity
        )
    }

    override fun showDebugRxMVPPortalViewDialog(activity: FragmentActivity) {
        DebugRxMVPPortalViewDialogFragment.show(
            fragmentRouter = fragmentRouter,
            activity = activity
        )
    }

    override fun showExperimentDebugDialog(activity: FragmentActivity) {
        ExperimentDebugDialogFragment.show(
            fragmentRouter,
            activity
        )
    }

    override fun showGqlInspectorDialog(activity: FragmentActivity) {
        GqlInspectorDialogFragment.show(fragmentRouter, activity)
    }

    override fun showSavantSettingsDebugDialog(activity: FragmentActivity) {
        SavantSettingsDebugDialogFragment.show(fragmentRouter, activity)
    }

    override fun showSpadeDebugDialog(activity: FragmentActivity) {
        SpadeTrackingDialog.showTrackingDialog(fragmentRouter, activity)
    }

    override fun showNetworkStatsInspectorDialog(activity: FragmentActivity) {
        NetworkStatsInspectorDialogFragment.show(fragmentRouter, activity)
    }
}

/*
 * Opens the user-report dialog picked by an experiment group. showReportFragment reads the group
 * and chooses one of three dialog fragments. Each show method then packs the report model into the
 * fragment's arguments under "userReportInfo", hands the fragment to the fragment router with a
 * tag, and sends a report-init tracking event. The argument key must match the key the matching
 * Dagger module reads back, or injecting the fragment fails with IllegalStateException.
 */
package tv.twitch.android.shared.report.impl

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.report.impl.webview.PortalReportDialogFragment
import tv.twitch.android.shared.report.impl.webview.RxMVPPortalWebViewReportDialogFragment
import tv.twitch.android.shared.report.impl.webview.WebViewReportDialogFragment
import tv.twitch.android.shared.report.impl.webview.WebViewReportTracker
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel

class ReportDialogRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter,
    private val experimentHelper: ExperimentHelper,
    private val webViewReportTracker: WebViewReportTracker
) : ReportDialogRouter {
    private fun showPortalWebViewReportFragment(
        activity: FragmentActivity,
        model: UserReportModel
    ) {
        val fragment = PortalReportDialogFragment()
        fragment.arguments = Bundle().apply {
            // This key must equal the one the fragment's Dagger module reads, or providing
            // UserReportModel throws.
            putParcelable("userReportInfo", model)
        }
        // The return value is not checked, so the tracking event below is sent after this call
        // whatever the router did with the dialog.
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            fragment,
            "PortalReportDialogFragment"
        )
        webViewReportTracker.sendReportInitEvent(model)
    }

    private fun showRxMVPPortalWebViewReportFragment(
        activity: FragmentActivity,
        model: UserReportModel
    ) {
        val fragment = RxMVPPortalWebViewReportDialogFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("userReportInfo", model)
        }
        // The tag is the fragment's class name, the same pattern the other two show methods use.
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            fragment,
            "RxMVPPortalWebViewReportDialogFragment"
        )
        webViewReportTracker.sendReportInitEvent(model)
    }

    private fun showWebViewReportFragment(
        activity: FragmentActivity,
        model: UserReportModel
    ) {
        val fragment = WebViewReportDialogFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("userReportInfo", model)
        }
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            fragment,
            "WebViewReportDialogFragment"
        )
        webViewReportTracker.sendReportInitEvent(model)
    }

    override fun showReportFragment(activity: FragmentActivity, reportModel: UserReportModel) {
        // Each group is compared by exact string. Any group other than the two below, including an
        // unknown value, falls through to the plain WebViewReportDialogFragment.
        val variant = experimentHelper.getGroupForExperiment(Experiment.REPORT_WIZARD_PORTALS_IMPL)
        if (variant == "RxMVPPortalView") {
            showRxMVPPortalWebViewReportFragment(activity, reportModel)
        } else if (variant == "PortalFragmentProduction_20.4") {
            showPortalWebViewReportFragment(activity, reportModel)
        } else {
            showWebViewReportFragment(activity, reportModel)
        }
    }
}

/*
 * Contract for opening the report fragment in an activity from a UserReportModel.
 */
package tv.twitch.android.shared.report.pub

import androidx.fragment.app.FragmentActivity

interface ReportDialogRouter {
    fun showReportFragment(activity: FragmentActivity, userReportModel: UserReportModel)
}

/*
 * Shows the bug report dialog or the heap dump dialog from a FragmentActivity.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity

interface ShareBugReportRouter {
    fun showBugReportDialog(activity: FragmentActivity)
    fun showHeapDumpDialog(activity: FragmentActivity)
}

/*
 * Opens the two debug screens. The bug report entry shows an alert dialog with a multi-line text
 * field. Its send button passes the typed text to ActivityLogSender and then dismisses the dialog.
 * The heap dump entry hands a new HeapDumpDialogFragment to the fragment router.
 */
package tv.twitch.android.feature.share.bug.report

import android.text.InputType
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.share.bug.report.heapdump.HeapDumpDialogFragment
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.models.dialog.TwitchAlertDialogInputModel
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.ShareBugReportRouter
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog

class ShareBugReportRouterImpl @Inject constructor(
    private val activityLogSender: ActivityLogSender,
    private val fragmentRouter: IFragmentRouter
) : ShareBugReportRouter {

    override fun showBugReportDialog(activity: FragmentActivity) {
        TwitchAlertDialog.create(
            activity = activity,
            title = activity.getString(R.string.submit_report),
            primaryButtonModel = TwitchAlertDialogButtonModel.Input(
                text = activity.getString(R.string.submit_report_send),
                inputModel = TwitchAlertDialogInputModel(
                    hintText = activity.getString(R.string.submit_report_description),
                    inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_CLASS_TEXT
                ),
                clickListener = { dialog, input ->
                    activityLogSender.sendActivityLog(input)
                    dialog.dismiss()
                }
            ),
            secondaryButtonModel = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(R.string.cancel)
            )
        ).show()
    }

    override fun showHeapDumpDialog(activity: FragmentActivity) {
        // A new fragment is built on every call, and the tag is passed with it so the router can
        // identify the dialog.
        fragmentRouter.showDialogFragmentIfEmpty(
            activity = activity,
            dialogFragment = HeapDumpDialogFragment(),
            fragmentTag = "HeapDumpDialogFragment"
        )
    }
}

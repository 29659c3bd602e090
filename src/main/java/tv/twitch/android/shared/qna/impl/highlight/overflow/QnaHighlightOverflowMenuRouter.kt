/*
 * Opens the overflow dialog and carries its outcome back to the caller through the activity's
 * fragment manager, using one shared request key. openOverflowMenu shows the dialog under
 * DIALOG_TAG and registers the caller's callback. publishOverflowMenuResult, called by the
 * presenter, sets a result under that key, which fires the callback.
 */
package tv.twitch.android.shared.qna.impl.highlight.overflow

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.routing.routers.IFragmentRouter

class QnaHighlightOverflowMenuRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter
) {

    fun openOverflowMenu(onCalloutDismissedListener: () -> Unit) {
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            QnaHighlightOverflowMenuDialogFragment.create(),
            DIALOG_TAG
        )

        // FragmentManager keeps one listener per request key, so each call replaces the previous
        // callback. Results are delivered only while the activity is at least started.
        activity.supportFragmentManager.setFragmentResultListener(DIALOG_REQUEST_KEY, activity, { requestKey, _ ->
            when (requestKey) {
                DIALOG_REQUEST_KEY -> {
                    onCalloutDismissedListener()
                }
            }
        })
    }

    fun publishOverflowMenuResult(event: QnaOverflowMenuEvent) {
        // The listener ignores the bundle, so publishing any event runs the callback.
        activity.supportFragmentManager.setFragmentResult(DIALOG_REQUEST_KEY, bundleOf(OVERFLOW_EVENT to event))
    }

    companion object {
        private const val DIALOG_REQUEST_KEY = "QnaHighlightOverflowDialogRequestKey"
        private const val DIALOG_TAG = "QnaHighlightOverflowDialogTag"
        private const val OVERFLOW_EVENT = "QnaHighlightOverflowEvent"
    }
}

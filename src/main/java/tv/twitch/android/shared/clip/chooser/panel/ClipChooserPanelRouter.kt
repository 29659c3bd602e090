/*
 * Opens the clip chooser panel as a dialog fragment. The medium string is passed under the
 * "medium" argument key, and the fragment is handed to the fragment router with the
 * "ClipChooserPanelTag" tag.
 */
package tv.twitch.android.shared.clip.chooser.panel

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.routing.routers.IFragmentRouter

class ClipChooserPanelRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter
) {
    fun showBottomSheetDialog(medium: String) {
        val fragment = ClipChooserPanelDialogFragment().apply {
            arguments = Bundle().apply {
                putString("medium", medium)
            }
        }
        fragmentRouter.showDialogFragmentIfEmpty(
            activity = this.activity,
            dialogFragment = fragment,
            fragmentTag = "ClipChooserPanelTag"
        )
    }
}

/*
 * Opens the mature tag selection dialog by handing a fresh dialog and a fixed tag to the fragment
 * router's removeAndShowFragment.
 */
package tv.twitch.android.shared.mature.content.streaminfo

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.mature.content.tagselection.MatureTagSelectionDialogFragment

class MatureContentStreamInfoRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter
) {
    fun showMatureTagSelection(onSave: (List<ContentLabel>) -> Unit) {
        fragmentRouter.removeAndShowFragment(
            activity,
            MatureTagSelectionDialogFragment().apply {
                // The caller's onSave callback is passed to the new dialog, and it receives a list
                // of content labels.
                this.onSave = onSave
            },
            "MaturityTagSelectionDialog"
        )
    }
}

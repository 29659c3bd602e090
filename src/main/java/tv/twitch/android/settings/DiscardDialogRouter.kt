package tv.twitch.android.settings

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.settings.editprofile.DiscardChangesAlertDialog

/**
 * Asks whether unsaved profile edits should be dropped; the listener runs only when the user
 * confirms.
 */
class DiscardDialogRouter @Inject constructor() {
    fun showDiscardDialog(activity: FragmentActivity, discardListener: DiscardChangesAlertDialog.DiscardListener) {
        DiscardChangesAlertDialog.show(activity, discardListener)
    }
}

/*
 * Shows the reshare error alert on the given activity. Whether the user taps OK or the dialog is
 * dismissed some other way, the caller's callback runs and then the activity finishes.
 */
package tv.twitch.android.feature.stories.composer.erroralert

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog

class ReshareErrorAlertDialogFactory @Inject constructor(private val activity: FragmentActivity) {

    /**
     * A caller can't keep the composer open after this error, because both dialog paths end the
     * activity.
     */
    fun showError(onDismiss: () -> Unit) {

        TwitchAlertDialog.create(
            activity = activity,
            title = activity.getText(R.string.stories_reshare_error_dialog_title),
            message = activity.getText(R.string.stories_reshare_error_dialog_description),
            primaryButtonModel = TwitchAlertDialogButtonModel.Default(
                text = activity.getText(R.string.ok_confirmation)
            ) {
                // Tapping OK dismisses the dialog, which may also fire the dismiss callback, so
                // onDismiss and finish can run twice.
                it.dismiss()
                onDismiss()
                activity.finish()
            },
            onDismiss = {
                onDismiss()
                activity.finish()
            }
        ).show()

    }
}

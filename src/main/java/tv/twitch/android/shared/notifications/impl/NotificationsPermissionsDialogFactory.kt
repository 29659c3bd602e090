/*
 * Builds a two-button alert asking the user to allow notifications, with every text taken from
 * string resources. Accept is the primary button and deny uses the SECONDARY variant. Each button
 * runs the caller's listener first and then dismisses the dialog.
 */
package tv.twitch.android.shared.notifications.impl

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog
import javax.inject.Inject

class NotificationsPermissionsDialogFactory @Inject constructor() {
    fun createDialog(
        activity: FragmentActivity,
        acceptListener: () -> Unit,
        denyListener: () -> Unit
    ): TwitchAlertDialog {
        val dialogTitle = activity.getString(R.string.notification_permission_title)
        val dialogDescription = activity.getString(R.string.notification_permission_body)
        val acceptButtonText = activity.getString(R.string.notification_permission_confirm)
        val accept = TwitchAlertDialogButtonModel.Default(acceptButtonText) { dialog ->
            acceptListener()
            // Because the button dismisses the dialog itself, acceptListener and denyListener do
            // not need to close it.
            dialog.dismiss()
        }
        val denyButtonText = activity.getString(R.string.notification_permission_deny)
        val deny = TwitchAlertDialogButtonModel.Default(denyButtonText, Button.Variant.SECONDARY) { dialog ->
            denyListener()
            dialog.dismiss()
        }
        // The dialog is returned to the caller; the accept and deny models fill the primary and
        // secondary button slots.
        return TwitchAlertDialog.create(
            activity,
            message = dialogDescription,
            title = dialogTitle,
            primaryButtonModel = accept,
            secondaryButtonModel = deny
        )
    }
}

/*
 * Builds a confirmation alert for cancelling a raid, taking its title, body and button labels from
 * string resources through the injected activity. Only the primary button runs the caller's
 * callback, and the secondary button just closes the dialog.
 */
package tv.twitch.android.feature.creator.quick.action.raid.channel

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.core.strings.R.string
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog

class RaidConfirmCancelDialogFactory @Inject constructor(
    private val activity: FragmentActivity
) {

    /**
     * Runs the caller's onDismiss first, then dismisses the dialog handed to the click handler.
     */
    private fun createPrimaryButtonModel(onDismiss: () -> Unit) =
        TwitchAlertDialogButtonModel.Default(activity.getString(string.raid_confirm_cancel_dialog_positive_button_label)) { dialog ->
            onDismiss()
            dialog.dismiss()
        }

    private fun createSecondaryButtonModel() =
        TwitchAlertDialogButtonModel.Default(activity.getString(string.cancel), Button.Variant.SECONDARY, { dialog ->
            dialog.dismiss()
        })

    /**
     * Builds a new dialog and new button models on each call.
     */
    fun createDialog(onDismiss: () -> Unit) =
        TwitchAlertDialog.create(
            activity = activity,
            title = activity.getString(string.raid_confirm_cancel_dialog_title),
            message = activity.getString(string.raid_confirm_cancel_dialog_body),
            primaryButtonModel = createPrimaryButtonModel(onDismiss),
            secondaryButtonModel = createSecondaryButtonModel()
        )
}

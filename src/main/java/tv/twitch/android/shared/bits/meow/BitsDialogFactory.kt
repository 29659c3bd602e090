/*
 * Builds the generic commerce error alert for an activity, with its title, message and single
 * close button text taken from shared string resources.
 */
package tv.twitch.android.shared.bits.meow

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog

class BitsDialogFactory @Inject constructor() {
    fun createGenericErrorDialog(activity: FragmentActivity): TwitchAlertDialog {
        // The close button's listener dismisses the dialog it is given, so callers need no
        // handling of their own to close it.
        return TwitchAlertDialog.create(activity = activity,
            title = activity.getString(R.string.commerce_error_dialog_generic_title),
            message = activity.getString(R.string.commerce_error_dialog_generic_subtitle),
            primaryButtonModel = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(R.string.close),
                clickListener = { it.dismiss() }))
    }
}

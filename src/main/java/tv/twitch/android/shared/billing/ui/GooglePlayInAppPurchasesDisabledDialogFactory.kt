/*
 * Builds the alert telling the user that in-app purchases are unavailable, using the injected
 * activity's strings and a single dismiss button. The result is returned without being shown.
 */
package tv.twitch.android.shared.billing.ui

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog

class GooglePlayInAppPurchasesDisabledDialogFactory @Inject constructor(
    private val activity: FragmentActivity
) {
    fun createDialog(onDismiss: () -> Unit): TwitchAlertDialog {
        return TwitchAlertDialog.create(
            activity = activity,
            title = activity.getString(R.string.purchase_unavailable_title),
            message = activity.getString(R.string.purchase_unavailable_message),
            primaryButtonModel = TwitchAlertDialogButtonModel.Default(activity.getString(R.string.dismiss_action)) {
                // onDismiss fires only from this button and before the dialog closes. Any other
                // way of leaving the dialog never calls it.
                onDismiss()
                it.dismiss()
            }
        )
    }
}

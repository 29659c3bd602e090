/*
 * Builds an alert dialog whose title, details and OK button text all come from the injected
 * activity's string resources.
 */
package tv.twitch.android.broadcast.onboarding.quality.simple

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog

/**
 * A factory class that produces the dialog warning that the network scan result is too low.
 */
class NetworkScanResultTooLowDialogFactory @Inject constructor(private val activity: FragmentActivity) {

    fun createDialog(): TwitchAlertDialog {
        // The strings are read on each call from the activity, so they follow its current
        // configuration.
        val title = activity.getString(R.string.network_quality_warning_dialog_title)
        val details = activity.getString(R.string.network_quality_warning_dialog_details)
        val okButtonText = activity.getString(R.string.ok_confirmation)

        // createDialog does not show the dialog, so the caller must. The primary button's listener
        // only dismisses it.
        return TwitchAlertDialog.create(
                activity,
                title = title,
                message = details,
                primaryButtonModel = TwitchAlertDialogButtonModel.Default(
                        text = okButtonText,
                        clickListener = { dialog -> dialog.dismiss() }
                )
        )
    }

}

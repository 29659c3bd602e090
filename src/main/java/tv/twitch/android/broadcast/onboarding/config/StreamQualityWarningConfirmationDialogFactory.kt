/*
 * Builds a two-button alert dialog that warns about stream quality. Its text comes from string
 * resources of the activity injected at construction.
 */
package tv.twitch.android.broadcast.onboarding.config

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.models.dialog.IDismissableView
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog

class StreamQualityWarningConfirmationDialogFactory @Inject constructor(private val activity: FragmentActivity) {
    /**
     * Each button runs the caller's callback first and then dismisses the dialog, so the callback
     * runs while the dialog is still up. The primary button adjusts quality, and the
     * secondary-styled button launches anyway.
     */
    fun createDialog(
        adjustQualityListener: () -> Unit,
        launchAnywayListener: () -> Unit
    ): TwitchAlertDialog {
        return TwitchAlertDialog.create(
            activity,
            title = activity.getString(R.string.game_broadcast_stream_quality_warning_dialog_title),
            message = activity.getString(R.string.game_broadcast_stream_quality_warning_dialog_details),
            primaryButtonModel = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(R.string.game_broadcast_stream_quality_warning_dialog_adjust_quality),
                clickListener = { dialog: IDismissableView ->
                    adjustQualityListener()
                    dialog.dismiss()
                }),
            secondaryButtonModel = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(R.string.game_broadcast_stream_quality_warning_dialog_launch_anyway),
                variant = Button.Variant.SECONDARY, clickListener = { dialog: IDismissableView ->
                    launchAnywayListener()
                    dialog.dismiss()
                })
        )
    }
}

/*
 * Builds alert dialogs for the raid channel panel from the injected activity. One is an error
 * dialog with a single confirmation button that closes it, and the other is a progress dialog with
 * cancelable set to false.
 */
package tv.twitch.android.feature.creator.raid.channel.panel

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog

class RaidChannelPanelDialogFactory @Inject constructor(
    private val activity: FragmentActivity
) {

    /**
     * A new button model is built on each call. Its click handler dismisses the dialog that is
     * passed to it.
     */
    private fun createPrimaryButtonModel() = TwitchAlertDialogButtonModel.Default(
        activity.getString(R.string.ok_confirmation)
    ) { it.dismiss() }

    /**
     * The error text becomes the dialog message as given. No title is passed.
     */
    fun createErrorDialog(errorText: String): TwitchAlertDialog = TwitchAlertDialog.create(
        activity,
        message = errorText,
        primaryButtonModel = createPrimaryButtonModel()
    )

    // The progress dialog must not be dismissable by the user.
    fun createProgressDialog(): TwitchAlertDialog = TwitchAlertDialog.create(
        activity,
        cancelable = false
    )
}

/*
 * Builds the alert dialog that asks the user to confirm disconnecting a connection, using the
 * injected activity both for string lookup and as the dialog host.
 */
package tv.twitch.android.shared.account.connection.settings

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog

class ConnectionsDialogFactory @Inject constructor(private val activity: FragmentActivity) {

    fun createDisconnectConfirmationDialog(
        title: String,
        disconnectListener: () -> Unit
    ): TwitchAlertDialog {
        val disconnect = activity.getString(R.string.connection_disconnect)
        val neverMind = activity.getString(R.string.never_mind_dismissal)
        // The primary Disconnect button runs disconnectListener and then dismisses, while the
        // text-style Never mind button only dismisses, so cancelling never calls the listener.
        return TwitchAlertDialog.create(
            activity = activity,
            title = title,
            primaryButtonModel = TwitchAlertDialogButtonModel.Default(text = disconnect,
                clickListener = {
                    disconnectListener()
                    it.dismiss()
                }),
            secondaryButtonModel = TwitchAlertDialogButtonModel.Default(text = neverMind,
                variant = Button.Variant.TEXT,
                clickListener = {
                    it.dismiss()
                })
        )
    }

}

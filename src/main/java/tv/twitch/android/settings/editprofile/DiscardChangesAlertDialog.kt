/*
 * Shows a confirmation dialog before edits are thrown away. Only the positive button calls the
 * listener; the negative button just closes the dialog.
 */
package tv.twitch.android.settings.editprofile

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import tv.twitch.android.core.strings.R

class DiscardChangesAlertDialog {
    fun interface DiscardListener {
        fun onDiscarded()
    }

    companion object {
        /**
         * messageId defaults to the general profile discard warning, and callers may pass another
         * string resource. The builder shows the dialog at once, so the context must be one that
         * can display a dialog.
         */
        fun show(context: Context, discardListener: DiscardListener, @StringRes messageId: Int = R.string.profile_edit_discard_warning) {
            AlertDialog.Builder(context)
                .setMessage(messageId)
                .setPositiveButton(context.getString(R.string.edit_profile_discard_confirm)) { _: DialogInterface, _: Int ->
                    discardListener.onDiscarded()
                }
                .setNegativeButton(context.getString(R.string.edit_profile_discard_cancel)) { _: DialogInterface?, _: Int -> }
                .show()
        }
    }
}

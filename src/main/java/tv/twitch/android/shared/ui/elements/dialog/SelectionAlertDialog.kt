/*
 * Builds, without showing, a platform list dialog whose items come from an array resource.
 */
package tv.twitch.android.shared.ui.elements.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class SelectionAlertDialog {
    companion object {
        fun create(
            context: Context,
            titleResId: Int,
            optionsListResId: Int,
            onOptionSeleted: (Int) -> Unit
        ): AlertDialog {
            return AlertDialog.Builder(context)
                .setTitle(titleResId)
                .setItems(optionsListResId) { dialog: DialogInterface?, position: Int ->
                    onOptionSeleted(position)
                    dialog?.dismiss()
                }
                .create()
        }
    }
}

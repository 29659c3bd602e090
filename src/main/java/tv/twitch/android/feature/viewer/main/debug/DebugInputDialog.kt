/*
 * Shows a single-field text prompt for debug tools. It reports the entered text on OK and null on
 * Cancel. The two public overloads differ only in how the title is set, and both pass a
 * builder-configuring lambda to the private show.
 */
package tv.twitch.android.feature.viewer.main.debug

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import tv.twitch.android.core.buildconfig.BuildConfigUtil

object DebugInputDialog {

    fun show(
        activity: Activity,
        @StringRes titleRes: Int,
        defaultValue: String? = null,
        callback: (String?) -> Unit
    ) = show(activity, { setTitle(titleRes) }, defaultValue, callback)

    fun show(
        activity: Activity,
        title: String,
        defaultValue: String?,
        callback: (String?) -> Unit
    ) = show(activity, { setTitle(title) }, defaultValue, callback)

    private fun show(
        activity: Activity,
        configure: AlertDialog.Builder.() -> Unit,
        defaultValue: String?,
        callback: (String?) -> Unit
    ) {
        // In non-debug configurations nothing is shown, and the callback is never invoked.
        if (!BuildConfigUtil.isDebugConfigEnabled) return

        val dialog = AlertDialog.Builder(activity)
        // The caller's title is applied before the input view and buttons are added.
        configure(dialog)
        val input = EditText(activity)
        dialog.setView(input)
        if (defaultValue != null) {
            input.setText(defaultValue, TextView.BufferType.EDITABLE)
        }
        // The text is passed as typed, so a cleared field yields an empty string rather than null.
        dialog.setPositiveButton("OK") { _, _ ->
            val inputText = input.text.toString()
            callback(inputText)
        }
        // Dismissing the dialog another way, such as with the back button, triggers neither button
        // handler, so the callback is not called.
        dialog.setNegativeButton("Cancel") { d, _ ->
            d.cancel()
            callback(null)
        }
        dialog.show()
    }
}

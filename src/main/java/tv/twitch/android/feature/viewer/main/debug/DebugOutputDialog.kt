/*
 * Shows a debug-only dialog whose body is a selectable text view holding the given output. Its OK
 * button only closes the dialog.
 */
package tv.twitch.android.feature.viewer.main.debug

import android.app.Activity
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import tv.twitch.android.core.buildconfig.BuildConfigUtil

/**
 * Helper class to group together common things for debug dialogs displaying output.
 */
object DebugOutputDialog {
    fun show(activity: Activity, @StringRes title: Int, value: String) {
        if (BuildConfigUtil.isDebugConfigEnabled()) {
            AlertDialog.Builder(activity).apply {
                setTitle(title)
                val view = TextView(activity)
                setView(view)
                view.setText(value, TextView.BufferType.NORMAL)
                // The text is selectable so the output can be copied out of the dialog.
                view.setTextIsSelectable(true)
                setPositiveButton("OK") { _, _ -> Unit }
                // The builder's show() creates the dialog and displays it in one call.
                show()
            }
        }
    }
}

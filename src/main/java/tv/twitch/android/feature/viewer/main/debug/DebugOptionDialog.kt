/*
 * Builds and shows debug-only list dialogs in which each option label is paired with a callback
 * that runs when that option is tapped. All four entry points end in the String-title,
 * String-label show, and that method does nothing unless the debug config is enabled. The
 * resource-id variants first turn titles and labels into strings through the activity.
 */
package tv.twitch.android.feature.viewer.main.debug

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import tv.twitch.android.core.buildconfig.BuildConfigUtil

/**
 * Helper class to group together common things for debug dialogs showing multiple options.
 */
object DebugOptionDialog {
    fun show(activity: Activity, @StringRes title: Int, vararg optionToCallbacks: Pair<String, () -> Unit>) {
        show(activity, activity.getString(title), *optionToCallbacks)
    }

    fun showRes(activity: Activity, @StringRes title: Int, vararg optionResToCallbacks: Pair<Int, () -> Unit>) {
        showRes(activity, activity.getString(title), *optionResToCallbacks)
    }

    fun show(activity: Activity, title: String, vararg optionToCallbacks: Pair<String, () -> Unit>) {
        if (BuildConfigUtil.isDebugConfigEnabled()) {
            AlertDialog.Builder(activity).apply {
                setTitle(title)
                // Labels keep the order of the pairs, so a tapped index points back at the pair in
                // the same position.
                val options = optionToCallbacks.map { it.first }.toTypedArray()
                setItems(options) { _, index ->
                    optionToCallbacks[index].second.invoke()
                }
            }.create().show()
        }
    }

    fun showRes(activity: Activity, title: String, vararg optionResToCallbacks: Pair<Int, () -> Unit>) {
        // Each label id is resolved to its string before delegating, and its callback stays
        // unchanged.
        show(activity, title, *optionResToCallbacks.map {
            activity.getString(it.first) to it.second
        }.toTypedArray())
    }
}

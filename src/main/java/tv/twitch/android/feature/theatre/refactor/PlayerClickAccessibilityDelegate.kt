/*
 * Gives the player view an accessibility click action whose spoken label reflects whether player
 * details are shown, a flag the owner updates through setIsPlayerDetailsShown.
 */
package tv.twitch.android.feature.theatre.refactor

import android.content.Context
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import tv.twitch.android.core.strings.R

class PlayerClickAccessibilityDelegate : AccessibilityDelegateCompat() {
    /**
     * Starts false, so until it is set the label offers to show details.
     */
    private var isPlayerDetailsShown: Boolean = false

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val context = host.context
        // The action is built each time node info is initialized, so the label follows the flag's
        // value at that moment.
        info.addAction(getAction(context))
    }

    private fun getAction(context: Context): AccessibilityNodeInfoCompat.AccessibilityActionCompat {
        // Both branches use ACTION_CLICK and differ only in the label, which tells what a tap will
        // do: hide details when they are shown, show them otherwise.
        return if (isPlayerDetailsShown) {
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK,
                context.getString(R.string.player_tap_hide_details_action)
            )
        } else {
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK,
                context.getString(R.string.player_tap_show_details_action)
            )
        }
    }

    fun setIsPlayerDetailsShown(isPlayerDetailsShown: Boolean) {
        this.isPlayerDetailsShown = isPlayerDetailsShown
    }
}

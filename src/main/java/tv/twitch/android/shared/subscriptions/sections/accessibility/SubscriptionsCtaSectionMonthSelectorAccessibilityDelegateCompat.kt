package tv.twitch.android.shared.subscriptions.sections.accessibility

import android.view.View
import android.widget.RadioButton
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * The month tiles of the subscribe section behave as one choice group: each tile is announced as a
 * radio button, checked while its view is selected.
 */
class SubscriptionsCtaSectionMonthSelectorAccessibilityDelegateCompat : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.className = RadioButton::class.java.name
        info.isCheckable = true
        info.isChecked = host.isSelected
    }
}

package tv.twitch.android.shared.accessibility

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.ViewCompat

/** Marks the view as a heading, so screen readers can jump between the sections it starts. */
fun View.headingForAccessibility() {
    ViewCompat.setAccessibilityHeading(this, true)
}

@JvmName("markHeadingForAccessibility")
fun headingForAccessibility(view: View) {
    view.headingForAccessibility()
}

/** Moves the screen reader's focus to the view and announces it. */
fun View.setAccessibilityFocus() {
    performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
}

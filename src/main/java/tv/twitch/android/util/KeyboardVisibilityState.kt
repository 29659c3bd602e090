/*
 * Snapshot of whether the keyboard is shown and its height in pixels.
 */
package tv.twitch.android.util

data class KeyboardVisibilityState(val isVisible: Boolean, val keyboardHeightPx: Int)

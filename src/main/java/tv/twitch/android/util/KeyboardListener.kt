/*
 * Callback that receives the keyboard's new visibility, true when shown.
 */
package tv.twitch.android.util

interface KeyboardListener {
    fun onKeyboardVisibilityChanged(visible: Boolean)
}

/*
 * Callback contract for receiving window focus gains and losses as a boolean.
 */
package tv.twitch.android.shared.player

interface WindowFocusObserver {

    fun onWindowFocusChanged(hasFocus: Boolean)
}

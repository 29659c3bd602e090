/*
 * Contract for a theater debug menu shown over a FragmentActivity, plus a debug notification that
 * can be shown and hidden.
 */
package tv.twitch.android.shared.watchstreaks.pub

import androidx.fragment.app.FragmentActivity

interface WatchStreaksTheaterDebugMenu {

    fun isTheaterDebugMenuEnabled(): Boolean

    fun showMenu(activity: FragmentActivity)

    fun createAndShowDebugNotification()

    fun hideDebugNotification()
}

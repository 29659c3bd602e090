/*
 * Tells whether a drops session is running, and for which channel and game.
 */
package tv.twitch.android.shared.drops.pub.models

sealed class DropSession {
    object Inactive : DropSession()
    data class Active(val channelId: String, val gameId: String, private val gameName: String) : DropSession()
}

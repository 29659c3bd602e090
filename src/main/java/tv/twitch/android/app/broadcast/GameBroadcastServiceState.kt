/*
 * Two-state flag for whether the game broadcast service is running.
 */
package tv.twitch.android.app.broadcast

sealed class GameBroadcastServiceState {
    object Running : GameBroadcastServiceState()
    object NotRunning : GameBroadcastServiceState()
}

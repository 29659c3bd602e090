/*
 * One-method callback that tells its holder the game broadcast was exited.
 */
package tv.twitch.android.broadcast.gamebroadcast

interface OnGameBroadcastExitedListener {
    fun onGameBroadcastExited()
}

package tv.twitch.android.broadcast.gamebroadcast.observables

/**
 * Write side of the game broadcast state.
 */
interface GameBroadcastUpdater {
    fun pushUpdate(event: GameBroadcastUpdate)
}

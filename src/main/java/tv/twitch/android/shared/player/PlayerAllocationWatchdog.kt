/*
 * Tracks every registered player with the source that created it, so clearLeftBehindPlayers can
 * reset, tear down and report any that were never released. Each onPlayerCreated must be matched
 * by onPlayerReleased for the same player. The singleton scope makes one map shared by all
 * callers.
 */
package tv.twitch.android.shared.player

import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.util.Logger
import tv.twitch.android.util.ThreadUtil

@Singleton
class PlayerAllocationWatchdog @Inject constructor() {

    /**
     * Keyed by player, so registering the same player twice keeps only the latest source.
     */
    private val playerInstancesMap: MutableMap<TwitchPlayer, String> by lazy { mutableMapOf() }

    private fun resetAndReleasePlayer(player: TwitchPlayer?) {
        player?.resetPlayer()
        player?.teardownTwitchPlayer()
    }

    fun clearLeftBehindPlayers() {
        ThreadUtil.assertOnMainThread("TwitchPlayerProvider has to be used on main thread!")
        if (playerInstancesMap.isNotEmpty()) {
            val leakedCountedBySource = mutableMapOf<String, Int>()
            playerInstancesMap.forEach { (player, source) ->
                resetAndReleasePlayer(player)
                // Counts leaks per source; e.g. two leaked from A and one from B give the message
                // "A-2 B-1".
                leakedCountedBySource[source] = (leakedCountedBySource[source] ?: 0) + 1
            }
            if (leakedCountedBySource.isNotEmpty()) {
                val sources = leakedCountedBySource.map { "${it.key}-${it.value}" }.joinToString(" ")
                CrashReporterUtil.throwDebugAndLogProd(
                    IllegalStateException("Players leaked! $sources"),
                    R.string.player_instances_leaked_error
                )
            }
            // Cleared after teardown so the same players are not released or reported a second
            // time.
            playerInstancesMap.clear()
        }
    }

    fun onPlayerCreated(player: TwitchPlayer, source: String) {
        playerInstancesMap[player] = source
        Logger.i("[$source] created a player instance.")
    }

    fun onPlayerReleased(player: TwitchPlayer, source: String) {
        playerInstancesMap.remove(player)
        Logger.i("[$source] released a player instance.")
    }
}

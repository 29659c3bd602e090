/*
 * Keeps a bounded stack of reset players of the primary implementation for reuse, and sends every
 * other request to SimplePlayerFactory. Every public method holds one lock, because the deque is
 * the shared state. createPlayer reuses the newest pooled player when the requested implementation
 * is primary. releasePlayer pools primary players and evicts the oldest when the pool is full.
 * releaseResources tears down everything left in the pool.
 */
package tv.twitch.android.shared.player.factory

import java.util.ArrayDeque
import java.util.Deque

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.jvm.Synchronized

import tv.twitch.android.provider.experiments.helpers.PlayerPoolExperiment
import tv.twitch.android.provider.experiments.helpers.PlayerSelectionExperiment
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.core.TwitchPlayerListener
import tv.twitch.android.shared.player.models.PlayerConfiguration

@Singleton
class PooledPlayerFactory @Inject constructor(
    private val simpleFactory: SimplePlayerFactory,
    private val playerPoolExperiment: PlayerPoolExperiment,
    playerSelectionExperiment: PlayerSelectionExperiment,
) : PlayerFactory, ReleasablePlayerFactory {

    // Variables
    private val maxPoolSize = playerPoolExperiment.getMaxPoolSize()
    /**
     * Both this and maxPoolSize are read once at construction, so they stay fixed for the life of
     * this instance.
     */
    private val primaryPlayerImplementation = playerSelectionExperiment.getPlayerImplementation()

    private val playerPool: Deque<TwitchPlayer> = ArrayDeque(maxPoolSize)

    @Synchronized
    override fun createPlayer(
        config: PlayerConfiguration,
        source: String,
        setupPlayerLambda: (TwitchPlayer) -> Unit,
    ): TwitchPlayer {
        val configAsPlayerImplementation = config.toPlayerImplementation()
        // Only players of the primary implementation are pooled
        val playerFromPoll = if (configAsPlayerImplementation == primaryPlayerImplementation) {
            // pollLast takes the newest entry, so the pool works as a stack; an empty pool yields
            // null, which falls through to building a new player.
            playerPool.pollLast()
        } else {
            null
        }

        val player = playerFromPoll ?: simpleFactory.createPlayer(
            config,
            source,
        )
        // Setup runs on pooled and newly built players alike.
        setupPlayerLambda(player)
        return player
    }

    @Synchronized
    override fun createPlayer(
        config: PlayerConfiguration,
        playerListener: TwitchPlayerListener,
        source: String,
        setupPlayerLambda: (TwitchPlayer) -> Unit,
    ): TwitchPlayer {
        // Called with the lock already held; the three-argument overload takes the same lock,
        // so direct callers of it reach the pool under this lock too.
        val player = createPlayer(config, source, setupPlayerLambda)
        player.attachListener(playerListener)
        return player
    }

    @Synchronized
    override fun prepareResources() {
        if (playerPoolExperiment.getShouldCreateColdInstance()) {
            // Built with getPlayer, so the allocation watchdog gets no creation report for this
            // instance.
            playerPool.add(simpleFactory.getPlayer(primaryPlayerImplementation))
        }
    }

    @Synchronized
    override fun releasePlayer(player: TwitchPlayer, source: String) {
        if (player.playerImplementation == primaryPlayerImplementation) {
            recyclePlayer(player)
        } else {
            simpleFactory.releasePlayer(player, source)
        }
    }

    @Synchronized
    override fun releaseResources() {
        for (player in playerPool) {
            simpleFactory.releasePlayer(player, this::class.java.simpleName)
        }

        playerPool.clear()
    }

    private fun recyclePlayer(player: TwitchPlayer) {
        // Reset comes first so a pooled player carries no state from its last use; with a pool
        // size of zero or less the player is torn down instead of kept.
        player.resetPlayer()

        if (maxPoolSize <= 0) {
            simpleFactory.releasePlayer(player, this::class.java.simpleName)
        } else {
            addPlayerToThePool(player)
        }
    }

    private fun addPlayerToThePool(player: TwitchPlayer) {
        // A player released twice is kept only once.
        if (playerPool.contains(player)) {
            return
        }

        // A full pool evicts and tears down its oldest entry. Example: with maxPoolSize 2 and pool
        // [A, B], releasing C tears down A and leaves [B, C], and the next primary request gets C.
        if (playerPool.size == maxPoolSize) {
            val removedPlayer = playerPool.removeFirst()
            removedPlayer.let { simpleFactory.releasePlayer(it, this::class.java.simpleName) }
        }

        playerPool.add(player)
    }
}

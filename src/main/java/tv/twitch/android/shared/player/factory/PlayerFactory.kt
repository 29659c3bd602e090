package tv.twitch.android.shared.player.factory

import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.core.TwitchPlayerListener
import tv.twitch.android.shared.player.models.PlayerConfiguration
import tv.twitch.android.shared.player.models.PlayerSetup

/**
 * Used as the default setup for both createPlayer overloads, so a caller that passes no lambda
 * gets a fresh PlayerSetup applied to whatever player is returned, pooled or not.
 */
internal val defaultPlayerSetup = { player: TwitchPlayer ->
    PlayerSetup().applyToPlayer(player)
}

/**
 * Players come from and go back to the same factory; a player obtained here should be handed to
 * releasePlayer rather than torn down directly, since an implementor may keep it for reuse.
 */
interface PlayerFactory {
    /**
     * Create a player with optional player setup. Note that the player returned by an implementor
     * may not be newly created.
     *
     * @param config used to configure the player.
     */
    fun createPlayer(
        config: PlayerConfiguration,
        source: String,
        setupPlayerLambda: (TwitchPlayer) -> Unit = defaultPlayerSetup,
    ): TwitchPlayer

    /**
     * Create a player but also notify the client when players events happen. Note that the player
     * returned by an implementor may not be newly created.
     *
     * @param config used to configure the player
     * @param playerListener will be notified when player events occur
     */
    fun createPlayer(
        config: PlayerConfiguration,
        playerListener: TwitchPlayerListener,
        source: String,
        setupPlayerLambda: (TwitchPlayer) -> Unit = defaultPlayerSetup,
    ): TwitchPlayer

    /**
     * Releases a player that is no longer used.
     *
     * @param player that will be released
     */
    fun releasePlayer(
        player: TwitchPlayer,
        source: String,
    )
}

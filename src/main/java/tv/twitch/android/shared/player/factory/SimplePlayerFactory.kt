/*
 * Builds a new Core or Exo2 player on every create call, chosen by the implementation the
 * configuration maps to, and passes it the injected parsers, trackers and experiments. Creations
 * through createPlayer and every release are reported to the allocation watchdog with the caller's
 * source string. The listener overload only adds attachListener on top of the plain overload.
 * releasePlayer resets a player and then tears it down.
 */
package tv.twitch.android.shared.player.factory

import android.content.Context

import javax.inject.Inject

import tv.twitch.android.models.player.PlayerImplementation
import tv.twitch.android.network.retrofit.UserAgentHolder
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.CorePlayerAdaptiveAutoQualityExperiment
import tv.twitch.android.provider.experiments.helpers.CorePlayerSynchronizedReleaseExperiment
import tv.twitch.android.provider.experiments.helpers.ParseAdPlayerEventExperiment
import tv.twitch.android.shared.player.AutoQualityPreferences
import tv.twitch.android.shared.player.HlsMetadataTracker
import tv.twitch.android.shared.player.PlayerAllocationWatchdog
import tv.twitch.android.shared.player.PlayerInteractionTracker
import tv.twitch.android.shared.player.core.CorePlayer
import tv.twitch.android.shared.player.core.CorePlayerLibrary
import tv.twitch.android.shared.player.core.TwitchExoPlayer2
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.core.TwitchPlayerListener
import tv.twitch.android.shared.player.models.PlayerConfiguration
import tv.twitch.android.shared.player.parsers.MediaPlaylistTagParser
import tv.twitch.android.shared.player.parsers.PlayerMetadataParser
import tv.twitch.android.util.Logger

class SimplePlayerFactory @Inject constructor(
    private val context: Context,
    private val playerAllocationWatchdog: PlayerAllocationWatchdog,
    private val playerMetadataParser: PlayerMetadataParser,
    private val corePlayerLibrary: CorePlayerLibrary,
    private val parseAdPlayerEventExperiment: ParseAdPlayerEventExperiment,
    private val hlsMetadataTracker: HlsMetadataTracker,
    private val autoQualityPreferences: AutoQualityPreferences,
    private val playerInteractionTracker: PlayerInteractionTracker,
    private val experimentHelper: ExperimentHelper,
    private val corePlayerSynchronizedReleaseExperiment: CorePlayerSynchronizedReleaseExperiment,
    private val corePlayerAdaptiveAutoQualityExperiment: CorePlayerAdaptiveAutoQualityExperiment,
    private val userAgentHolder: UserAgentHolder,
) : PlayerFactory {
    override fun createPlayer(
        config: PlayerConfiguration,
        source: String,
        setupPlayerLambda: (TwitchPlayer) -> Unit,
    ): TwitchPlayer {
        // The when in getPlayer picks the builder; the watchdog is told only after the player
        // exists, with the same source the caller passed.
        return getPlayer(config.toPlayerImplementation())
            .also {
                playerAllocationWatchdog.onPlayerCreated(it, source)
            }
    }

    /**
     * Public so a pooling factory can build an instance directly; this path skips the watchdog.
     * The when must cover every PlayerImplementation value, so a new value needs a branch here.
     */
    fun getPlayer(implementation: PlayerImplementation): TwitchPlayer = when (implementation) {
        PlayerImplementation.Core -> createCore()
        PlayerImplementation.Exo2 -> createExo2()
    }

    override fun releasePlayer(
        player: TwitchPlayer,
        source: String,
    ) {
        // Reset runs before teardown, and the watchdog hears of the release only after teardown.
        player.resetPlayer()
        player.teardownTwitchPlayer()
        playerAllocationWatchdog.onPlayerReleased(player, source)
    }

    override fun createPlayer(
        config: PlayerConfiguration,
        playerListener: TwitchPlayerListener,
        source: String,
        setupPlayerLambda: (TwitchPlayer) -> Unit,
    ): TwitchPlayer {
        // Going through the plain overload keeps the watchdog report in one place; the listener is
        // attached after that.
        return createPlayer(config = config, source = source, setupPlayerLambda = setupPlayerLambda)
            .apply {
                attachListener(playerListener)
            }
    }

    /**
     * Core receives the auto-quality preferences, experiment helper, release and adaptive-quality
     * experiments and user agent, none of which Exo2 gets.
     */
    private fun createCore(): CorePlayer {
        Logger.d("Creating Core player")
        return CorePlayer.create(
            context = context,
            corePlayerLibrary = corePlayerLibrary,
            playerMetadataParser = playerMetadataParser,
            parseAdPlayerEventExperiment = parseAdPlayerEventExperiment,
            hlsMetadataTracker = hlsMetadataTracker,
            autoQualityPreferences = autoQualityPreferences,
            playerInteractionTracker = playerInteractionTracker,
            experimentHelper = experimentHelper,
            corePlayerSynchronizedReleaseExperiment = corePlayerSynchronizedReleaseExperiment,
            corePlayerAdaptiveAutoQualityExperiment = corePlayerAdaptiveAutoQualityExperiment,
            userAgentHolder = userAgentHolder,
        )
    }

    private fun createExo2(): TwitchExoPlayer2 {
        Logger.d("Creating Exo2 player")
        // Each Exo2 player gets its own playlist tag parser, while the metadata parser and
        // trackers are the same injected instances for every player this factory builds.
        val playlistParser = MediaPlaylistTagParser()
        return TwitchExoPlayer2.create(
            context,
            playlistParser,
            playerMetadataParser,
            parseAdPlayerEventExperiment,
            hlsMetadataTracker,
            playerInteractionTracker,
        )
    }
}

/*
 * Chooses the player implementation for a piece of content. toPlayerImplementation checks its
 * inputs in a fixed priority: DRM first, then forceExoPlayer, then the fallback flag, and only
 * then the content format. The two mutable flags are read at call time, so they must be set before
 * calling it.
 */
package tv.twitch.android.shared.player.models

import tv.twitch.android.core.crashreporter.FabricUtil
import tv.twitch.android.models.player.PlayerImplementation
import tv.twitch.android.provider.experiments.helpers.PlayerSelectionExperiment

data class PlayerConfiguration(
    private val playerSelectionExperiment: PlayerSelectionExperiment,
    private val fabricUtil: FabricUtil,
    private val forceExoPlayer: Boolean,
    private val contentFormat: ContentFormat
) {
    interface Factory {
        fun create(
            contentFormat: ContentFormat,
            forceExoPlayer: Boolean = false
        ): PlayerConfiguration
    }

    var isDrmContent: Boolean = false
    var useFallbackPlayer: Boolean = false

    /**
     * Each call queries the experiment again and tags the chosen backend with the crash reporter,
     * so repeated lookups tag repeatedly.
     */
    private fun getImplementationFromExperiment(): PlayerImplementation {
        val playerImplementation = playerSelectionExperiment.getPlayerImplementation()
        fabricUtil.tagVideoBackend(playerImplementation.toString())
        return playerImplementation
    }

    fun toPlayerImplementation(): PlayerImplementation {
        return when {
            // DRM wins over every other flag. With isDrmContent and forceExoPlayer both true, the
            // result is Core.
            isDrmContent -> PlayerImplementation.Core
            forceExoPlayer -> PlayerImplementation.Exo2
            useFallbackPlayer -> PlayerImplementation.Exo2
            else -> when (contentFormat) {
                ContentFormat.HLS -> getImplementationFromExperiment()
                ContentFormat.MP4 -> getImplementationFromExperiment()
                // MP3 never consults the experiment and never tags a backend.
                ContentFormat.MP3 -> PlayerImplementation.Exo2
            }
        }
    }
}

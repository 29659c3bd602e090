/*
 * Bundles player settings with defaults and pushes all of them onto a TwitchPlayer in one
 * applyToPlayer call. Every value is set on each call, so a default setup also overwrites any
 * earlier settings.
 */
package tv.twitch.android.shared.player.models

import tv.twitch.android.shared.player.core.TwitchPlayer

data class PlayerSetup(
    private val isMuted: Boolean = false,
    private val audioLevel: Float = 1f,
    private val isAudioOnly: Boolean = false,
    private val maxAutoBitrate: Int = Int.MAX_VALUE,
    private val playbackRate: Float = 1f,
    private val initialBufferDurationMs: Long = 1000
) {
    fun applyToPlayer(player: TwitchPlayer) {
        when {
            // One branch always runs, so the player's mute state is reset to this setup's value
            // either way.
            isMuted -> player.muteAudio(false)
            else -> player.unmuteAudio(false)
        }
        player.setAudioLevel(audioLevel)
        player.setAudioOnlyMode(isAudioOnly)
        // The default Int.MAX_VALUE sets no practical cap on the auto bitrate.
        player.setAutoMaxBitrate(maxAutoBitrate)
        player.setPlaybackRate(playbackRate)
        player.setInitialBufferDuration(initialBufferDurationMs)
    }
}

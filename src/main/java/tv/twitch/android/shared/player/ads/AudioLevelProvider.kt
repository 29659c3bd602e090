/*
 * Holds the player volume and derives a lowered ducking volume from it.
 */
package tv.twitch.android.shared.player.ads

import javax.inject.Inject

class AudioLevelProvider @Inject constructor() {

    /**
     * duckedAudioLevel is recomputed from this on each read, e.g. 0.5f gives 0.1f.
     */
    var playerVolume: Float = 1.0f
    /**
     * Fraction of 0.2 of playerVolume.
     */
    val duckedAudioLevel: Float
        get() = playerVolume * DUCKED_AUDIO_VOLUME_MULTIPLIER

    companion object {
        private const val DUCKED_AUDIO_VOLUME_MULTIPLIER = 0.2f
    }
}

/*
 * Converts dB to linear gain as 10^(dB/20) and back as 20·log10(gain), so 0 dB is 1.0 and -60 dB
 * is 0.001.
 */
package tv.twitch.android.broadcast.gamebroadcast.volume

import javax.inject.Inject
import kotlin.math.log10
import kotlin.math.pow

class DecibelConverter @Inject constructor() {
    fun convertDbLevelToGain(db: Float): Float {
        return 10.0.pow(db / 20.0).toFloat()
    }

    fun convertGainToDbLevel(gain: Float): Float {
        return 20 * log10(gain.toDouble()).toFloat()
    }
}

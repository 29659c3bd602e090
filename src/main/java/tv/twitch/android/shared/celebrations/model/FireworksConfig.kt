/*
 * Groups the size, speeds, counts, rate and millisecond timings for one fireworks effect, as an
 * immutable data class with value equality.
 */
package tv.twitch.android.shared.celebrations.model

data class FireworksConfig(
    val sizePx: Int,
    val xSpeedPxPerSec: Float,
    val ySpeedPxPerSec: Float,
    val initialCount: Int,
    val animationDurationMs: Long,
    val emissionDurationMs: Long,
    val emissionRatePerSec: Float,
    val animationDelayMs: Long,
    val totalDurationMs: Long,
)

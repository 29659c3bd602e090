/*
 * Groups the pixel size, vertical speed and its deviation, emission rate and total duration of a
 * rainfall effect.
 */
package tv.twitch.android.shared.celebrations.model

data class RainfallConfig(
    val sizePx: Int,
    val ySpeedPxPerSec: Float,
    val ySpeedDeviation: Float,
    val emissionRatePerSec: Float,
    val totalDurationMs: Long
)

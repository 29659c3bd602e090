/*
 * Holds flamethrower effect settings: size, count, base x/y speeds with deviations,
 * per-flamethrower initial count and emission rate, and total duration.
 */
package tv.twitch.android.shared.celebrations.model

data class FlamethrowersConfig(
    val sizePx: Int,
    val flamethrowerCount: Int,
    val xSpeedPxPerSec: Float,
    val xSpeedDeviation: Float,
    val ySpeedPxPerSec: Float,
    val ySpeedDeviation: Float,
    val initialCountPerFlamethrower: Int,
    val emissionRatePerSecPerFlamethrower: Float,
    val totalDurationMs: Long,
)

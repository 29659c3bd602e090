/*
 * Float effect settings; a plain class, so unlike the others it has no value equality or copy.
 */
package tv.twitch.android.shared.celebrations.model

class FloatConfig(
    val sizePx: Int,
    val xSpeedPxPerSec: Float,
    val ySpeedPxPerSec: Float,
    val ySpeedDeviation: Float,
    val totalDurationMs: Long,
    val emissionRatePerSec: Float,
)

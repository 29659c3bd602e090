/*
 * Converts colors between hex strings, packed RGB ints and HSLColor values. A string is parsed to
 * an int, the int is split into hue, saturation and luminance by hand, and toRGB rebuilds an
 * opaque int through ColorUtils. Nothing is stored between calls.
 */
package tv.twitch.android.core.ui.kit.accentcolorgenerator.color.conversion

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import tv.twitch.android.core.ui.kit.accentcolorgenerator.color.types.HSLColor
import kotlin.math.max
import kotlin.math.min

/**
 * Empty or unparsable input gives null, and a missing # is added first, so ff0000 becomes #ff0000.
 */
fun String.hexToIntColor(): Int? = if (isEmpty()) null else try {
        Color.parseColor(if (startsWith("#")) this else "#$this")
} catch (e: Exception) {
    // Not a parsable color string
    null
}

@ColorInt
fun Int.toHSL(): HSLColor {
    val red: Float = Color.red(this) / 255f
    val green: Float = Color.green(this) / 255f
    val blue: Float = Color.blue(this) / 255f
    // maxValues holds the smallest channel and minValues the largest, both in 0..1; a grey has
    // them equal, so its hue and saturation stay 0.
    val maxValues: Float = min(red, min(green, blue))
    val minValues: Float = max(red, max(green, blue))
    val colorMaxMinDelta = minValues - maxValues

    var hue = 0f
    if (minValues != maxValues) {
        hue =
                when (minValues) {
                    red -> {
                        (green - blue) / colorMaxMinDelta // Between yellow & magenta
                    }
                    green -> {
                        2f + (blue - red) / colorMaxMinDelta // Between cyan & yellow
                    }
                    blue -> {
                        4f + (red - green) / colorMaxMinDelta // Between magenta & cyan
                    }
                    else -> 0f
                }
    }
    // Red wins ties for the largest channel, so magenta (1,0,1) gives -1, then -60, and wraps to
    // 300 below.
    hue = (min(hue * 60, 360f))
    if (hue < 0) {
        hue += 360f
    }

    val luminance: Float = (maxValues + minValues) / 2f

    val saturation: Float =
        if (minValues != maxValues) {
            if (luminance <= .5f) {
                colorMaxMinDelta / (minValues + maxValues)
            } else {
                colorMaxMinDelta / (2f - minValues - maxValues)
            }
        } else {
            0f
        }

    return HSLColor(hue, saturation, luminance)
}

/**
 * Alpha always comes out as 255, since only the three color bytes reach Color.rgb.
 */
@ColorInt
fun HSLColor.toRGB(): Int =
        (ColorUtils.HSLToColor(floatArrayOf(hue, saturation, luminance)).let{ rgb ->
            Color.rgb(
                    (rgb shr 16) and 0xFF,
                    (rgb shr 8) and 0xFF,
                    rgb and 0xFF
            )
        })

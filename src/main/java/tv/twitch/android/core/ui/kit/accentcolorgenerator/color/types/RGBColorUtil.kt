/*
 * Measures contrast between two packed RGB ints. Each color's relative luminance is computed from
 * linearized sRGB channels and offset by 0.05, and the larger is divided by the smaller, so white
 * against black gives 1.05 / 0.05 = 21.
 */
package tv.twitch.android.core.ui.kit.accentcolorgenerator.color.types

import androidx.annotation.ColorInt
import kotlin.math.pow

@ColorInt
fun Int.contrastRatioTo(otherColor: Int): Float {
    val thisLuminance = getRelativeLuminance() + 0.05f
    val compareLuminance = otherColor.getRelativeLuminance() + 0.05f
    return if (thisLuminance > compareLuminance) {
        thisLuminance / compareLuminance
    } else {
        compareLuminance / thisLuminance
    }
}

@ColorInt
fun Int.getRelativeLuminance(): Float {
    val rgbCalculationList =
        listOf((this shr 16) and 0xFF, (this shr 8) and 0xFF, this and 0xFF)
    return rgbCalculationList.map { rgbChannel ->
        (rgbChannel.toFloat() / 255f).let {
            if (it <= 0.03928f) {
                it / 12.92f
            } else {
                ((it + 0.055f) / 1.055f).pow(2.4f)
            }
        }
    }.let {
        (0.2126f * it[0]) + (0.7152f * it[1]) + (0.0722f * it[2])
    }
}

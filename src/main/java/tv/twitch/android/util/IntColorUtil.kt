package tv.twitch.android.util

import kotlin.math.pow

/**
 * Returns the highest contrast between an integer color and another contrast to each other
 */
fun Int.contrastRatioTo(color: Int): Float {
    // The 0.05 offset keeps the ratio finite for black; the result runs from 1 (same luminance) to
    // 21 (black vs white).
    val l1 = this.getRelativeLuminance() + 0.05f
    val l2 = color.getRelativeLuminance() + 0.05f
    return if (l1 > l2) {
        l1 / l2
    } else l2 / l1
}

fun Int.getRelativeLuminance(): Float {
    // Alpha in the top byte is ignored; red, green and blue are linearised from sRGB before
    // weighting.
    val rgbList = listOf<Int>(this.shr(16) and 255, this.shr(8) and 255, this and 255).map { index ->
        val value = index.toFloat() / 255
        if (value <= 0.03928f) value / 12.92f else (((value + 0.055f) / 1.055f).pow(2.4f))
    }
    val r = rgbList[0]
    val g = rgbList[1]
    val b = rgbList[2]

    return 0.2126f * r + 0.7152f * g + 0.0722f * b
}

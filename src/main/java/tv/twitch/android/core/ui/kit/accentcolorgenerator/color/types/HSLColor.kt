/*
 * Stores hue in degrees plus saturation and luminance; contrast is measured by first converting
 * both colors to RGB ints.
 */
package tv.twitch.android.core.ui.kit.accentcolorgenerator.color.types

import tv.twitch.android.core.ui.kit.accentcolorgenerator.color.conversion.toRGB

class HSLColor(val hue: Float, val saturation: Float, val luminance: Float) {
    fun contrastRatioTo(compareColor: HSLColor): Float {
        return this.toRGB().contrastRatioTo(compareColor.toRGB())
    }
}

/*
 * Derives five accent colors from one input color through a chain of luminance adjustments. The
 * hex overload parses the string and hands the Int overload the result. That overload converts the
 * color to HSL and uses its relative luminance to reduce saturation near the dark and bright ends.
 * Each later color starts from the previous one and is darkened by changeColor until it reaches a
 * contrast ratio against a reference color, so the order of steps matters.
 */
package tv.twitch.android.core.ui.kit.accentcolorgenerator

import javax.inject.Inject
import kotlin.math.pow
import tv.twitch.android.core.ui.kit.accentcolorgenerator.color.conversion.hexToIntColor
import tv.twitch.android.core.ui.kit.accentcolorgenerator.color.conversion.toHSL
import tv.twitch.android.core.ui.kit.accentcolorgenerator.color.conversion.toRGB
import tv.twitch.android.core.ui.kit.accentcolorgenerator.color.types.AccentColors
import tv.twitch.android.core.ui.kit.accentcolorgenerator.color.types.HSLColor
import tv.twitch.android.core.ui.kit.accentcolorgenerator.color.types.getRelativeLuminance

class AccentColorGenerator @Inject constructor() {
    private fun easeOutQuint(x: Float): Float = 1 + (x - 1).pow(5)

    private fun easeOutQuad(x: Float): Float = x * (2 - x)

    /**
     * Lowers (or raises, if [lighten]) the luminance of [inputColor] in small steps until its
     * contrast ratio to [staticColor] reaches [target] or the luminance hits its bound.
     */
    internal fun changeColor(inputColor: HSLColor, target: Float, staticColor: HSLColor? = null, lighten: Boolean = false): HSLColor {
        // With no reference, contrast is measured against the starting color itself.
        val _staticColor = staticColor ?: inputColor
        var ratio = inputColor.contrastRatioTo(_staticColor)
        val h = inputColor.hue
        val s = inputColor.saturation
        var l = inputColor.luminance

        // Luminance moves 0.001 per pass, so the loop runs at most about 1000 times and stops at
        // the bound even if the target is never met.
        while (
            ratio < target &&
            ((!lighten && l > 0) || (lighten && l < 1))
        ) {
            if (lighten) l = minOf(l + 0.001f, 1f)
            else l = maxOf(l - 0.001f, 0f)
            ratio = _staticColor.contrastRatioTo(HSLColor(h, s, l))
        }

        return HSLColor(h, s, l)
    }

    fun generateAccentColors(hexColor: String): AccentColors? {
        // An unparsable hex string yields null instead of an AccentColors.
        val colorToIntColor = hexColor.hexToIntColor() ?: return null
        return generateAccentColors(colorToIntColor)
    }

    fun generateAccentColors(inputColor: Int): AccentColors {
        var newAccentColor: HSLColor
        val luminance = inputColor.getRelativeLuminance()
        val hslInputColor = inputColor.toHSL()
        val h = hslInputColor.hue
        val s = hslInputColor.saturation
        val l = hslInputColor.luminance

        newAccentColor = HSLColor(
            h,
            when {
                // For example, luminance 0.15 gives x = 0.5, so saturation is scaled by 1 +
                // (-0.5)^5 = 0.96875.
                luminance < 0.3f -> easeOutQuint(luminance / 0.3f) * s
                // For example, luminance 0.95 gives x = 0.5, so saturation is scaled by 0.5 * 1.5
                // = 0.75.
                luminance > 0.9f -> easeOutQuad((1f - luminance) / (1f - 0.9f)) * s
                else -> s
            },
            l
        )
        // Dark inputs are lightened against the original color; luminance 0.1 gives a target of
        // about 0.35 / 0.15 ≈ 2.33.
        if (luminance < 0.3f) {
            newAccentColor =
                changeColor(newAccentColor, 0.35000002f / (luminance + 0.05f), HSLColor(h, s, l), true)
        }

        val darkThemeVisited: HSLColor = changeColor(newAccentColor, 1.1f)

        var darkThemeUnvisited: HSLColor = changeColor(darkThemeVisited, 1.3f)
        // This second pass measures against white, HSLColor(0, 0, 1).
        darkThemeUnvisited = changeColor(darkThemeUnvisited, 4.5f, HSLColor(0f, 0f, 1f))

        var darkThemeUnvisitedText: HSLColor = changeColor(darkThemeUnvisited, 1.3f)
        darkThemeUnvisitedText = changeColor(darkThemeUnvisitedText, 4.5f, newAccentColor)

        var lightThemeUnvisitedText: HSLColor = changeColor(darkThemeUnvisitedText, 1.3f)
        lightThemeUnvisitedText = changeColor(lightThemeUnvisitedText, 4.5f, darkThemeVisited)

        // color0 holds the most-adjusted color of the chain and color4 the base accent.
        return AccentColors(
            color0 = lightThemeUnvisitedText.toRGB(),
            color1 = darkThemeUnvisitedText.toRGB(),
            color2 = darkThemeUnvisited.toRGB(),
            color3 = darkThemeVisited.toRGB(),
            color4 = newAccentColor.toRGB(),
        )
    }

    companion object
}

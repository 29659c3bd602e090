/*
 * Holds five color ints as one value, compared and copied field by field.
 */
package tv.twitch.android.core.ui.kit.accentcolorgenerator.color.types

data class AccentColors(
    val color0: Int,
    val color1: Int,
    val color2: Int,
    val color3: Int,
    val color4: Int
)

/*
 * Parses creator hex colors leniently and picks an icon outline color. parseCreatorColorHex adds a
 * missing "#" and delegates to safeParseColor, which turns parse exceptions into null after
 * calling the optional callback. getIconOutlineColor then compares contrast against dark and
 * light.
 */
package tv.twitch.android.util

import android.graphics.Color
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ColorUtil @Inject constructor() {
    fun parseCreatorColorHex(hex: String?, onParseFailure: ((Throwable) -> Unit)? = null): Int? {
        if (hex.isNullOrEmpty()) return null

        // For example, "ff0000" becomes "#ff0000", while "#ff0000" is left unchanged.
        val hexWithHashtag = if (!hex.startsWith("#")) {
            "#${hex}"
        } else {
            hex
        }

        return safeParseColor(hexWithHashtag, onParseFailure)
    }

    fun safeParseColor(hex: String?, onParseFailure: ((Throwable) -> Unit)? = null): Int? {
        return try {
            // Color.parseColor throws on malformed input or null; the catch reports the exception
            // and returns null.
            Color.parseColor(hex)
        } catch (e: Exception) {
            onParseFailure?.invoke(e)
            null
        }
    }

    fun getIconOutlineColor(
        creatorColor: String?,
        defaultColor: Int,
        darkColor: Int,
        lightColor: Int,
        minCreatorColorRatio: Float = 4.4f
    ): Int {
        // A null, empty or unparseable creator color falls back to defaultColor.
        val creatorColorInt = parseCreatorColorHex(creatorColor) ?: defaultColor
        val creatorColorToDarkContrastRatio = creatorColorInt.contrastRatioTo(darkColor)
        val creatorColorToLightContrastRatio = creatorColorInt.contrastRatioTo(lightColor)
        // The comparison is biased toward dark: light wins only if its ratio beats dark's by more
        // than minCreatorColorRatio. With dark 2.0 and light 6.0, 2.0 + 4.4 = 6.4 > 6.0, so dark
        // is chosen.
        return if (creatorColorToDarkContrastRatio + minCreatorColorRatio > creatorColorToLightContrastRatio) {
            darkColor
        } else {
            lightColor
        }
    }
}

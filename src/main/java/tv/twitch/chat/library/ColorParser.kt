package tv.twitch.chat.library

import kotlin.math.abs

/**
 *  Parses chat user colors into ARGB colors.
 */
internal object ColorParser {
    private val defaultChatUserColors = listOf(
        0xFFFF0000u,
        0xFF0000FFu,
        0xFF008000u,
        0xFFB22222u,
        0xFFFF7F50u,
        0xFF9ACD32u,
        0xFFFF4500u,
        0xFF2E8B57u,
        0xFFDAA520u,
        0xFFD2691Eu,
        0xFF5F9EA0u,
        0xFF1E90FFu,
        0xFFFF69B4u,
        0xFF8A2BE2u,
        0xFF00FF7Fu
    )

    /**
     * Picks a default color in ARGB format from the user name. The same user will
     * always be assigned the same default color.
     */
    private fun defaultColorARGB(s: String): UInt {
        val lowercaseS = s.lowercase()
        // Taking abs after the remainder maps every hash, Int.MIN_VALUE included, to
        // 0..14.
        return defaultChatUserColors[abs(lowercaseS.hashCode() % defaultChatUserColors.size)]
    }

    /**
     * Turn the color string provided by Twitch into an ARGB color.
     */
    fun parseColor(s: String?, userName: String): UInt {
        val uppercaseS = s?.uppercase()
        return (
            if (s != null && uppercaseS != null && uppercaseS.isNotEmpty()) {
                // A leading '#' means hex, e.g. "#1E90FF" parses as 0x1E90FF and becomes
                // 0xFF1E90FF.
                val parseBase = if (s[0] == '#') {
                    s.trim('#') to 16
                } else {
                    val firstChar = s[0]
                    val char = firstChar.digitToIntOrNull()
                    // Text not starting with a decimal digit gets no color of its own, so the
                    // default applies.
                    if (char == null || char !in 0..9) {
                        null
                    } else {
                        s to 10
                    }
                }

                // The alpha byte is forced to 0xFF, so a parsed color is always opaque.
                parseBase?.let { (text, radix) -> text.toUIntOrNull(radix) }?.or(0xFF000000u)
            } else {
                null
            }
            ) ?: defaultColorARGB(userName)
    }
}

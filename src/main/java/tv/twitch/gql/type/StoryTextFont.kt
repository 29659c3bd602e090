/*
 * Maps font strings to six enum constants, and any name outside that set becomes UNKNOWN__.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class StoryTextFont(val rawValue: String) {
    ARCHITECTS_DAUGHTER("ARCHITECTS_DAUGHTER"),
    BEBAS_NEUE("BEBAS_NEUE"),
    CRIMSON_PRO("CRIMSON_PRO"),
    INTER("INTER"),
    ROOBERT_REGULAR("ROOBERT_REGULAR"),
    SPACE_MONO("SPACE_MONO"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "StoryTextFont",
            values = listOf("ARCHITECTS_DAUGHTER", "BEBAS_NEUE", "CRIMSON_PRO", "INTER", "ROOBERT_REGULAR", "SPACE_MONO")
        )

        /**
         * Checks each constant in declaration order. "INTER" returns INTER, but "Inter" or a font
         * name not listed here returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): StoryTextFont {
            for (v in values()) {
                if (v.rawValue == rawValue) return v
            }
            return UNKNOWN__
        }
    }
}

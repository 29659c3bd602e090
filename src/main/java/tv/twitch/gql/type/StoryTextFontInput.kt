/*
 * Input-side font enum with the same six constants as StoryTextFont and the same UNKNOWN__
 * fallback.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class StoryTextFontInput(val rawValue: String) {
    ARCHITECTS_DAUGHTER("ARCHITECTS_DAUGHTER"),
    BEBAS_NEUE("BEBAS_NEUE"),
    CRIMSON_PRO("CRIMSON_PRO"),
    INTER("INTER"),
    ROOBERT_REGULAR("ROOBERT_REGULAR"),
    SPACE_MONO("SPACE_MONO"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The descriptor is private to this companion. Its list must stay in step with the
         * constants above, excluding UNKNOWN__.
         */
        private val type: EnumType = EnumType(
            name = "StoryTextFontInput",
            values = listOf("ARCHITECTS_DAUGHTER", "BEBAS_NEUE", "CRIMSON_PRO", "INTER", "ROOBERT_REGULAR", "SPACE_MONO")
        )

        fun safeValueOf(rawValue: String): StoryTextFontInput {
            for (v in values()) {
                if (v.rawValue == rawValue) return v
            }
            return UNKNOWN__
        }
    }
}

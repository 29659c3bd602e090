/*
 * Maps text background strings to enum constants, and falls back to UNKNOWN__ for any unlisted
 * string.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class StoryTextBackground(val rawValue: String) {
    BLACK("BLACK"),
    NONE("NONE"),
    WHITE("WHITE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The descriptor is private and lists only BLACK, NONE and WHITE, never UNKNOWN__.
         */
        private val type: EnumType = EnumType(
            name = "StoryTextBackground",
            values = listOf("BLACK", "NONE", "WHITE")
        )

        fun safeValueOf(rawValue: String): StoryTextBackground {
            for (v in values()) {
                if (v.rawValue == rawValue) return v
            }
            return UNKNOWN__
        }
    }
}

/*
 * Maps story source strings to enum constants, with UNKNOWN__ returned for any value that is not
 * recognised.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class StorySourceType(val rawValue: String) {
    DEFAULT("DEFAULT"),
    PROMOTED("PROMOTED"),
    RECOMMENDED("RECOMMENDED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "StorySourceType",
            values = listOf("DEFAULT", "PROMOTED", "RECOMMENDED")
        )

        /**
         * Scans all four constants in a case-sensitive match: "PROMOTED" gives PROMOTED, while
         * "promoted" gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): StorySourceType {
            for (v in values()) {
                if (v.rawValue == rawValue) return v
            }
            return UNKNOWN__
        }
    }
}

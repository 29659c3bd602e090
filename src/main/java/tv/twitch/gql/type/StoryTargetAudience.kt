/*
 * Maps audience strings to enum constants. Unrecognised strings become UNKNOWN__ rather than
 * raising an error.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class StoryTargetAudience(val rawValue: String) {
    PUBLIC("PUBLIC"),
    SUBSCRIBERS("SUBSCRIBERS"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "StoryTargetAudience",
            values = listOf("PUBLIC", "SUBSCRIBERS")
        )

        /**
         * Matching is exact: "SUBSCRIBERS" gives SUBSCRIBERS, but "Subscribers" gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): StoryTargetAudience {
            for (v in values()) {
                if (v.rawValue == rawValue) return v
            }
            return UNKNOWN__
        }
    }
}

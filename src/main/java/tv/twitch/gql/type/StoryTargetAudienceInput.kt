/*
 * Input-side audience enum with the same constants and the same UNKNOWN__ fallback in safeValueOf.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class StoryTargetAudienceInput(val rawValue: String) {
    PUBLIC("PUBLIC"),
    SUBSCRIBERS("SUBSCRIBERS"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The descriptor is private here, so code outside this companion cannot read it, unlike
         * StoryTargetAudience's.
         */
        private val type: EnumType = EnumType(
            name = "StoryTargetAudienceInput",
            values = listOf("PUBLIC", "SUBSCRIBERS")
        )

        fun safeValueOf(rawValue: String): StoryTargetAudienceInput {
            for (v in values()) {
                if (v.rawValue == rawValue) return v
            }
            return UNKNOWN__
        }
    }
}

/*
 * Maps the server's reshare permission strings to enum constants. Any string not declared here
 * falls back to UNKNOWN__ instead of throwing, as valueOf would.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class StoryResharePermissionType(val rawValue: String) {
    BASIC("BASIC"),
    EDIT("EDIT"),
    NONE("NONE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The schema descriptor lists only the three real values and leaves UNKNOWN__ out.
         */
        val type: EnumType = EnumType(
            name = "StoryResharePermissionType",
            values = listOf("BASIC", "EDIT", "NONE")
        )

        fun safeValueOf(rawValue: String): StoryResharePermissionType {
            for (v in values()) {
                if (v.rawValue == rawValue) return v
            }
            return UNKNOWN__
        }
    }
}

/*
 * Converts server strings for a story-clip permission error into enum constants, falling back to
 * UNKNOWN__ for anything unrecognized. The schema type lists only UNKNOWN, so UNKNOWN__ exists
 * solely on the client.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class StoryClipPermissionEligibilityErrorCode(val rawValue: String) {
    UNKNOWN("UNKNOWN"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
                "StoryClipPermissionEligibilityErrorCode",
                listOf(
                    "UNKNOWN"
                )
            )

        fun safeValueOf(rawValue: String): StoryClipPermissionEligibilityErrorCode {
          // A linear scan over values(). An unmatched string such as "DENIED" returns UNKNOWN__
          // rather than throwing, as valueOf would.
          return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}

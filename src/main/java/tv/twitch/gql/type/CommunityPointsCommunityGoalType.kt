/*
 * Models goal type strings as enum constants, with safeValueOf returning UNKNOWN__ for any string
 * not among the three listed values.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class CommunityPointsCommunityGoalType(val rawValue: String) {
    BOOST("BOOST"),
    CREATOR("CREATOR"),
    /**
     * This listed UNKNOWN is a real value, so safeValueOf("UNKNOWN") returns it, not the UNKNOWN__
     * fallback.
     */
    UNKNOWN("UNKNOWN"),
    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            "CommunityPointsCommunityGoalType",
            listOf(
                "BOOST",
                "CREATOR",
                "UNKNOWN"
            )
        )

        fun safeValueOf(rawValue: String): CommunityPointsCommunityGoalType = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__    }
}

/*
 * Models goal status strings as enum constants, with a companion EnumType naming the six known
 * values and safeValueOf falling back to UNKNOWN__.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class CommunityPointsCommunityGoalStatus(val rawValue: String) {
    ARCHIVED("ARCHIVED"),
    ENDED("ENDED"),
    FULFILLED("FULFILLED"),
    STARTED("STARTED"),
    /**
     * UNKNOWN is a real listed value, distinct from UNKNOWN__; safeValueOf("UNKNOWN") returns this
     * constant, not the fallback.
     */
    UNKNOWN("UNKNOWN"),
    UNSTARTED("UNSTARTED"),
    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            "CommunityPointsCommunityGoalStatus",
            listOf(
                "ARCHIVED",
                "ENDED",
                "FULFILLED",
                "STARTED",
                "UNKNOWN",
                "UNSTARTED"
            )
        )

        fun safeValueOf(rawValue: String): CommunityPointsCommunityGoalStatus = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__    }
}

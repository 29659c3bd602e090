/*
 * Turns the schema's CreatorHomeFeatureCompletionState strings into enum constants, and its type
 * descriptor lists the five values the schema defines.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

@Suppress("unused", "EnumEntryName")
enum class CreatorHomeFeatureCompletionState(val rawValue: String) {
    COMPLETED("COMPLETED"),
    IN_PROGRESS("IN_PROGRESS"),
    NOT_STARTED("NOT_STARTED"),
    OPT_OUT("OPT_OUT"),
    /**
     * UNKNOWN is a real schema value listed in type, while UNKNOWN__ is absent from that list and
     * only stands for unmatched strings.
     */
    UNKNOWN("UNKNOWN"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type: EnumType = EnumType(
            name = "CreatorHomeFeatureCompletionState",
            values = listOf(
                "COMPLETED",
                "IN_PROGRESS",
                "NOT_STARTED",
                "OPT_OUT",
                "UNKNOWN"
            )
        )

        fun safeValueOf(rawValue: String): CreatorHomeFeatureCompletionState {
            // Scans the constants in order, so "OPT_OUT" gives OPT_OUT, and an unlisted string
            // such as "DONE" gives UNKNOWN__ instead of throwing as valueOf would.
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}

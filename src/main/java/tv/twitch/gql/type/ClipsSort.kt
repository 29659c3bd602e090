/*
 * Maps clip sort order names to enum constants, with UNKNOWN__ as a fallback, and a companion
 * EnumType that lists only the five real values, leaving UNKNOWN__ out.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ClipsSort(val rawValue: String) {
    CREATED_AT_ASC("CREATED_AT_ASC"),
    CREATED_AT_DESC("CREATED_AT_DESC"),
    TRENDING("TRENDING"),
    VIEWS_ASC("VIEWS_ASC"),
    VIEWS_DESC("VIEWS_DESC"),
    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            "ClipsSort",
            listOf(
                "CREATED_AT_ASC",
                "CREATED_AT_DESC",
                "TRENDING",
                "VIEWS_ASC",
                "VIEWS_DESC"
            )
        )

        /**
         * Matching is exact and case-sensitive, so input such as lowercase "trending" returns
         * UNKNOWN__ instead of throwing.
         */
        fun safeValueOf(rawValue: String): ClipsSort = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__    }
}

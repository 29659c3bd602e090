/*
 * Maps the schema's three CreditType strings to enum constants, with UNKNOWN__ as a fallback that
 * is kept out of the descriptor's value list.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

@Suppress("unused", "EnumEntryName")
enum class CreditType(val rawValue: String) {
    NO_CREDIT_TYPE("NO_CREDIT_TYPE"),
    PRIME_TOKEN("PRIME_TOKEN"),
    SUB_TOKEN("SUB_TOKEN"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type: EnumType = EnumType(
            name = "CreditType",
            values = listOf(
                "NO_CREDIT_TYPE",
                "PRIME_TOKEN",
                "SUB_TOKEN"
            )
        )

        fun safeValueOf(rawValue: String): CreditType {
            // Matching is exact and case-sensitive, so "SUB_TOKEN" gives SUB_TOKEN but "sub_token"
            // gives UNKNOWN__.
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}

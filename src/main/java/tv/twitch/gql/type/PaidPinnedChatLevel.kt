/*
 * Maps the schema's paid pinned chat level strings to enum constants, with an Apollo descriptor
 * listing every known value except UNKNOWN__.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class PaidPinnedChatLevel(val rawValue: String) {
    EIGHT("EIGHT"),

    FIVE("FIVE"),

    FOUR("FOUR"),

    NINE("NINE"),

    ONE("ONE"),

    SEVEN("SEVEN"),

    SIX("SIX"),

    TEN("TEN"),

    THREE("THREE"),

    TWO("TWO"),

    UNKNOWN("UNKNOWN"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "PaidPinnedChatLevel",
            values = listOf("EIGHT", "FIVE", "FOUR", "NINE", "ONE", "SEVEN", "SIX", "TEN",
                "THREE", "TWO", "UNKNOWN")
                )

        fun safeValueOf(rawValue: String): PaidPinnedChatLevel {
            for (v in values()) {
                if (v.rawValue == rawValue) {
                    return v
                }
            }
            // Reached for any unmatched or differently cased string, e.g. "ELEVEN" or "one"; the
            // schema's own "UNKNOWN" instead matches UNKNOWN.
            return UNKNOWN__
        }
    }

}

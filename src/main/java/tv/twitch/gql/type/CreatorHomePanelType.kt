/*
 * Maps the schema's CreatorHomePanelType strings to enum constants, and its type descriptor lists
 * the nine schema values. safeValueOf is the lookup for a raw string: it never throws, and it
 * falls back to UNKNOWN__ when the string matches none of them.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

@Suppress("unused", "EnumEntryName")
enum class CreatorHomePanelType(val rawValue: String) {
    ACTIONS("ACTIONS"),
    ANNOUNCEMENT("ANNOUNCEMENT"),
    COMMUNITY("COMMUNITY"),
    FEATURES("FEATURES"),
    HERO("HERO"),
    INSIGHTS("INSIGHTS"),
    SHORTCUTS("SHORTCUTS"),
    SPOTLIGHT("SPOTLIGHT"),
    TIPS("TIPS"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * UNKNOWN__ is left out here because it is not a schema value, only the client-side
         * fallback.
         */
        val type: EnumType = EnumType(
            name = "CreatorHomePanelType",
            values = listOf(
                "ACTIONS",
                "ANNOUNCEMENT",
                "COMMUNITY",
                "FEATURES",
                "HERO",
                "INSIGHTS",
                "SHORTCUTS",
                "SPOTLIGHT",
                "TIPS"
            )
        )

        fun safeValueOf(rawValue: String): CreatorHomePanelType {
            // For example, "HERO" gives HERO, while a value that newer servers might send, such as
            // "BANNER", gives UNKNOWN__.
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}

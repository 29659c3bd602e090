/*
 * Enumerates the five GraphQL BroadcastType values plus an UNKNOWN__ fallback, and converts raw
 * response strings into constants.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class BroadcastType(val rawValue: String) {
    ARCHIVE("ARCHIVE"),
    HIGHLIGHT("HIGHLIGHT"),
    PAST_PREMIERE("PAST_PREMIERE"),
    PREMIERE_UPLOAD("PREMIERE_UPLOAD"),
    UPLOAD("UPLOAD"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            "BroadcastType",
            listOf(
                "ARCHIVE",
                "HIGHLIGHT",
                "PAST_PREMIERE",
                "PREMIERE_UPLOAD",
                "UPLOAD"
            )
        )

        /**
         * Returns the constant whose rawValue equals the input exactly, so "UPLOAD" gives UPLOAD
         * while "Upload" gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): BroadcastType = values().firstOrNull { it.rawValue == rawValue }
            ?: UNKNOWN__
    }
}

/*
 * Lists the GraphQL error codes for cancelling a Guest Star drop-in and turns raw response strings
 * into constants, defaulting to UNKNOWN__ when no code matches.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class CancelGuestStarDropInErrorCode(val rawValue: String) {
    DROP_IN_NOT_FOUND("DROP_IN_NOT_FOUND"),
    FAILED_PRECONDITION("FAILED_PRECONDITION"),
    HOST_NOT_ACCEPTING_DROP_INS("HOST_NOT_ACCEPTING_DROP_INS"),
    INVALID_ARGUMENT("INVALID_ARGUMENT"),
    OWN_CHANNEL_DROP_IN("OWN_CHANNEL_DROP_IN"),
    UNAUTHORIZED("UNAUTHORIZED"),
    /**
     * UNKNOWN is a schema value that appears in the type list, distinct from the UNKNOWN__
     * fallback below.
     */
    UNKNOWN("UNKNOWN"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            "CancelGuestStarDropInErrorCode",
            listOf(
                "DROP_IN_NOT_FOUND",
                "FAILED_PRECONDITION",
                "HOST_NOT_ACCEPTING_DROP_INS",
                "INVALID_ARGUMENT",
                "OWN_CHANNEL_DROP_IN",
                "UNAUTHORIZED",
                "UNKNOWN"
            )
        )

        /**
         * An unmatched string such as "TIMEOUT" yields UNKNOWN__, so this lookup never throws for
         * unexpected input.
         */
        fun safeValueOf(rawValue: String): CancelGuestStarDropInErrorCode = values().firstOrNull { it.rawValue == rawValue }
            ?: UNKNOWN__
    }
}

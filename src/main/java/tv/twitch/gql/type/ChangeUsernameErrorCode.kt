/*
 * Converts raw username-change error strings from GraphQL responses into enum constants; the type
 * lists nine schema codes, and UNKNOWN__ absorbs any other value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ChangeUsernameErrorCode(val rawValue: String) {
    LOGIN_CHANGE_COOLDOWN("LOGIN_CHANGE_COOLDOWN"),
    LOGIN_CHANGE_EMAIL_VERIFIED("LOGIN_CHANGE_EMAIL_VERIFIED"),
    LOGIN_CONTAINS_INVALID_CHARACTERS("LOGIN_CONTAINS_INVALID_CHARACTERS"),
    LOGIN_TOO_LONG("LOGIN_TOO_LONG"),
    LOGIN_TOO_SHORT("LOGIN_TOO_SHORT"),
    LOGIN_UNAVAILABLE("LOGIN_UNAVAILABLE"),
    REAUTH_NEEDED("REAUTH_NEEDED"),
    REQUESTS_THROTTLED("REQUESTS_THROTTLED"),
    /**
     * UNKNOWN_ERROR is a real schema code in the type list, separate from the UNKNOWN__ fallback,
     * so the two must not be merged.
     */
    UNKNOWN_ERROR("UNKNOWN_ERROR"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            "ChangeUsernameErrorCode",
            listOf(
                "LOGIN_CHANGE_COOLDOWN",
                "LOGIN_CHANGE_EMAIL_VERIFIED",
                "LOGIN_CONTAINS_INVALID_CHARACTERS",
                "LOGIN_TOO_LONG",
                "LOGIN_TOO_SHORT",
                "LOGIN_UNAVAILABLE",
                "REAUTH_NEEDED",
                "REQUESTS_THROTTLED",
                "UNKNOWN_ERROR"
            )
        )

        /**
         * Scans values() in declaration order for an exact rawValue match, so "REAUTH_NEEDED"
         * yields REAUTH_NEEDED and "reauth_needed" yields UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): ChangeUsernameErrorCode = values().firstOrNull { it.rawValue == rawValue }
            ?: UNKNOWN__
    }
}

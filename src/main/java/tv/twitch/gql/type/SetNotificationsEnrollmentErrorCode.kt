/*
 * Turns enrollment error code strings from the server into enum constants, with UNKNOWN__ kept as
 * a client-side fallback.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class SetNotificationsEnrollmentErrorCode(val rawValue: String) {
    INVALID_REQUEST(
        rawValue = "INVALID_REQUEST"
    ),
    UNKNOWN(
        rawValue = "UNKNOWN"
    ),
    UNKNOWN__(
        rawValue = "UNKNOWN__"
    );

    companion object {
        /**
         * UNKNOWN__ is missing from this list because it is not a schema value.
         */
        val type = EnumType(
            name = "SetNotificationsEnrollmentErrorCode",
            values = listOf("INVALID_REQUEST", "UNKNOWN")
        )

        /**
         * Returns the constant whose rawValue equals the input. Any other string, such as
         * "TIMEOUT", yields UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): SetNotificationsEnrollmentErrorCode {
            for (enum in values()) {
                 if (enum.rawValue == rawValue) return enum
            }
            return UNKNOWN__
        }
    }
}

/*
 * Converts schedule reminder error code strings into enum constants. Any unrecognized value maps
 * to the client-only UNKNOWN__.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class SetScheduleReminderErrorCode(val rawValue: String) {
    FAILED_PRECONDITION(
        rawValue = "FAILED_PRECONDITION"
    ),
    INVALID_ARGUMENT(
        rawValue = "INVALID_ARGUMENT"
    ),
    NOT_FOUND(
        rawValue = "NOT_FOUND"
    ),
    UNKNOWN(
        rawValue = "UNKNOWN"
    ),
    UNKNOWN__(
        rawValue = "UNKNOWN__"
    );

    companion object {
        /**
         * The schema's four values are listed here, and UNKNOWN__ is deliberately absent.
         */
        val type = EnumType(
            name = "SetScheduleReminderErrorCode",
            values = listOf("FAILED_PRECONDITION", "INVALID_ARGUMENT", "NOT_FOUND", "UNKNOWN")
        )

        /**
         * Compares the input against each constant's rawValue. For example, "NOT_FOUND" returns
         * NOT_FOUND, while a new code such as "EXPIRED" falls through to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): SetScheduleReminderErrorCode {
            for (enum in values()) {
                 if (enum.rawValue == rawValue) return enum
            }
            return UNKNOWN__
        }
    }
}

/*
 * Maps error code strings for guest star slot settings to enum constants, using UNKNOWN__ as the
 * fallback for any string the enum does not list.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class SetGuestStarSlotSettingsErrorCode(val rawValue: String) {
    INVALID_SESSION_ID(
        rawValue = "INVALID_SESSION_ID"
    ),
    INVALID_SLOT_ID(
        rawValue = "INVALID_SLOT_ID"
    ),
    UNAUTHORIZED(
        rawValue = "UNAUTHORIZED"
    ),
    UNKNOWN_ERROR(
        rawValue = "UNKNOWN_ERROR"
    ),
    UNKNOWN__(
        rawValue = "UNKNOWN__"
    );

    companion object {
        /**
         * Holds only the schema's values, so UNKNOWN__ is left out.
         */
        val type = EnumType(
            name = "SetGuestStarSlotSettingsErrorCode",
            values = listOf("INVALID_SESSION_ID", "INVALID_SLOT_ID", "UNAUTHORIZED", "UNKNOWN_ERROR")
        )

        /**
         * Scans every constant in turn, so an unlisted string such as "RATE_LIMITED" yields
         * UNKNOWN__ rather than the exception valueOf would throw.
         */
        fun safeValueOf(rawValue: String): SetGuestStarSlotSettingsErrorCode {
            for (enum in values()) {
                 if (enum.rawValue == rawValue) return enum
            }
            return UNKNOWN__
        }
    }
}

/*
 * Maps raw raid-cancellation error strings to enum constants, with UNKNOWN__ for anything outside
 * the three schema codes.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class CancelRaidErrorCode(val rawValue: String) {
    INVALID_CHANNEL("INVALID_CHANNEL"),
    NO_ACTIVE_RAID("NO_ACTIVE_RAID"),
    RAID_DOES_NOT_EXIST("RAID_DOES_NOT_EXIST"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            "CancelRaidErrorCode",
            listOf("INVALID_CHANNEL", "NO_ACTIVE_RAID", "RAID_DOES_NOT_EXIST")
        )

        /**
         * Exact match only: "NO_ACTIVE_RAID" maps directly, while a misspelled code falls through
         * to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): CancelRaidErrorCode = values().firstOrNull { it.rawValue == rawValue } ?:
        UNKNOWN__
    }
}

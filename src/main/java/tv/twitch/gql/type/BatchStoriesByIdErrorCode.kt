/*
 * Turns error-code strings from batch story lookups into enum constants, falling back to UNKNOWN__
 * for any string not declared here; type lists only the three schema values.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class BatchStoriesByIdErrorCode(val rawValue: String) {
    NOT_EXIST("NOT_EXIST"),
    UNKNOWN_ERROR("UNKNOWN_ERROR"),
    VALIDATION_ERROR("VALIDATION_ERROR"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "BatchStoriesByIdErrorCode",
            values = listOf(
                "NOT_EXIST",
                "UNKNOWN_ERROR",
                "VALIDATION_ERROR",
            ),
        )

        /**
         * Matches rawValue exactly, so "NOT_EXIST" returns NOT_EXIST but "not_exist" returns
         * UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): BatchStoriesByIdErrorCode {
            for (__element in values()) {
                if (__element.rawValue == rawValue) return __element
            }
            return BatchStoriesByIdErrorCode.UNKNOWN__
        }
    }
}

/*
 * Enumerates commerce notice kinds as raw strings, with UNKNOWN__ for values that the companion
 * EnumType does not list.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class CommerceNoticeType(val rawValue: String) {
    NONE("NONE"),
    NOTICE_2536("NOTICE_2536"),
    NOTICE_2547("NOTICE_2547"),
    NOTICE_2778("NOTICE_2778"),
    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            "CommerceNoticeType",
            listOf(
                "NONE",
                "NOTICE_2536",
                "NOTICE_2547",
                "NOTICE_2778"
            )
        )

        /**
         * The exact string match covers every constant, so unmatched input returns UNKNOWN__
         * instead of throwing as valueOf would.
         */
        fun safeValueOf(rawValue: String): CommerceNoticeType = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__    }
}

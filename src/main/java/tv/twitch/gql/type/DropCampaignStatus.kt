package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Campaign states from the schema; a state added on the server later decodes to UNKNOWN__ rather
 * than failing.
 */
enum class DropCampaignStatus(val rawValue: String) {
    ACTIVE("ACTIVE"),
    DISABLED("DISABLED"),
    EXPIRED("EXPIRED"),
    TEST("TEST"),
    UPCOMING("UPCOMING"),
    /**
     * An enum value that may have been added to the schema since this generated class version was compiled This can be
     * for example if deprecated values are remove from the schema. If the server didn't update at the same time then
     * there might be a mismatch. You can use this value in local caches to map it to a stub enum.
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * Five schema values; UNKNOWN__ stays client-only and is excluded here.
         */
        val type: EnumType = EnumType(
            name = "DropCampaignStatus",
            values = listOf(
                "ACTIVE",
                "DISABLED",
                "EXPIRED",
                "TEST",
                "UPCOMING"
            )
        )

        /**
         * Returns the enum constant of this type with the specified raw value. Unlike [valueOf], this function falls
         * back to the value of [UNKNOWN__] instead of failing when the given rawValue does not match any enum values of
         * this type.
         */
        fun safeValueOf(rawValue: String): DropCampaignStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

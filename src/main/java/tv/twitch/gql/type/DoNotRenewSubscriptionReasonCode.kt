package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Mapped by exact, case-sensitive rawValue; an unrecognised reason from the server decodes to
 * UNKNOWN__, so callers should handle it.
 */
enum class DoNotRenewSubscriptionReasonCode(val rawValue: String) {
    BROADCASTER_INTERACTION("BROADCASTER_INTERACTION"),
    CHANGE_PAYMENT_METHOD("CHANGE_PAYMENT_METHOD"),
    FINANCIAL("FINANCIAL"),
    MANUAL_RENEW("MANUAL_RENEW"),
    NO_REASON_GIVEN("NO_REASON_GIVEN"),
    ONE_MONTH_ONLY("ONE_MONTH_ONLY"),
    OTHER("OTHER"),
    STREAM_SCHEDULE("STREAM_SCHEDULE"),
    VIEWER_SCHEDULE("VIEWER_SCHEDULE"),
    /**
     * An enum value that may have been added to the schema since this generated class version was compiled This can be
     * for example if deprecated values are remove from the schema. If the server didn't update at the same time then
     * there might be a mismatch. You can use this value in local caches to map it to a stub enum.
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * Nine schema values; UNKNOWN__ is left out because it is not part of the schema.
         */
        val type: EnumType = EnumType(
            name = "DoNotRenewSubscriptionReasonCode",
            values = listOf(
                "BROADCASTER_INTERACTION",
                "CHANGE_PAYMENT_METHOD",
                "FINANCIAL",
                "MANUAL_RENEW",
                "NO_REASON_GIVEN",
                "ONE_MONTH_ONLY",
                "OTHER",
                "STREAM_SCHEDULE",
                "VIEWER_SCHEDULE"
            )
        )

        /**
         * Returns the enum constant of this type with the specified raw value. Unlike [valueOf], this function falls
         * back to the value of [UNKNOWN__] instead of failing when the given rawValue does not match any enum values of
         * this type.
         */
        fun safeValueOf(rawValue: String): DoNotRenewSubscriptionReasonCode = values().find { it.rawValue == rawValue
                } ?: UNKNOWN__
    }
}

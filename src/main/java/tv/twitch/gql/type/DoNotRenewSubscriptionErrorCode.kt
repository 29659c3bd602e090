package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class DoNotRenewSubscriptionErrorCode(val rawValue: String) {
    UNAUTHENTICATED("UNAUTHENTICATED"),
    /**
     * UNKNOWN is a real schema value sent by the server, distinct from the client-only fallback
     * UNKNOWN__.
     */
    UNKNOWN("UNKNOWN"),
    /**
     * An enum value that may have been added to the schema since this generated class version was compiled This can be
     * for example if deprecated values are remove from the schema. If the server didn't update at the same time then
     * there might be a mismatch. You can use this value in local caches to map it to a stub enum.
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * Includes UNKNOWN but not UNKNOWN__; keep this list in step with the schema constants
         * above.
         */
        val type: EnumType = EnumType(
            name = "DoNotRenewSubscriptionErrorCode",
            values = listOf(
                "UNAUTHENTICATED",
                "UNKNOWN"
            )
        )

        /**
         * Returns the enum constant of this type with the specified raw value. Unlike [valueOf], this function falls
         * back to the value of [UNKNOWN__] instead of failing when the given rawValue does not match any enum values of
         * this type.
         */
        fun safeValueOf(rawValue: String): DoNotRenewSubscriptionErrorCode = values().find { it.rawValue == rawValue }
                ?: UNKNOWN__
    }
}

package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Both UNKNOWN and UNKNOWN__ exist here: the first is a status the server can send, the second is
 * the local fallback for unrecognised strings.
 */
enum class DropInstanceEligibilityStatus(val rawValue: String) {
    DROP_INSTANCE_ALREADY_CLAIMED("DROP_INSTANCE_ALREADY_CLAIMED"),
    ELIGIBLE_FOR_ALL("ELIGIBLE_FOR_ALL"),
    ENTITLEMENT_LIMIT_REACHED("ENTITLEMENT_LIMIT_REACHED"),
    EXPIRED("EXPIRED"),
    LIMITED("LIMITED"),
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
         * Six schema values, including UNKNOWN; UNKNOWN__ is excluded because it is not in the
         * schema.
         */
        val type: EnumType = EnumType(
            name = "DropInstanceEligibilityStatus",
            values = listOf(
                "DROP_INSTANCE_ALREADY_CLAIMED",
                "ELIGIBLE_FOR_ALL",
                "ENTITLEMENT_LIMIT_REACHED",
                "EXPIRED",
                "LIMITED",
                "UNKNOWN"
            )
        )

        /**
         * Returns the enum constant of this type with the specified raw value. Unlike [valueOf], this function falls
         * back to the value of [UNKNOWN__] instead of failing when the given rawValue does not match any enum values of
         * this type.
         */
        fun safeValueOf(rawValue: String): DropInstanceEligibilityStatus = values().find { it.rawValue == rawValue }
                ?: UNKNOWN__
    }
}

package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * GraphQL enum mapped by rawValue, which always equals the constant name. Decode through
 * safeValueOf so a server value this client lacks becomes UNKNOWN__ instead of throwing.
 */
enum class DiscoveryPreferenceType(val rawValue: String) {
    DRUGS_INTOXICATION("DRUGS_INTOXICATION"),
    GAMBLING("GAMBLING"),
    MATURE_GAME("MATURE_GAME"),
    PROFANITY_VULGARITY("PROFANITY_VULGARITY"),
    SEXUAL_THEMES("SEXUAL_THEMES"),
    VIOLENT_GRAPHIC("VIOLENT_GRAPHIC"),
    /**
     * An enum value that may have been added to the schema since this generated class version was compiled This can be
     * for example if deprecated values are remove from the schema. If the server didn't update at the same time then
     * there might be a mismatch. You can use this value in local caches to map it to a stub enum.
     */
    UNKNOWN__("UNKNOWN__"),
    /**
     * UNKNOWN__ must stay last and apart from the schema values, since type.values omits it.
     */
    ;

    companion object {
        /**
         * Lists only the schema values; UNKNOWN__ is client-side and must never be sent to the
         * server or added here.
         */
        val type: EnumType = EnumType(
            name = "DiscoveryPreferenceType",
            values = listOf(
                "DRUGS_INTOXICATION",
                "GAMBLING",
                "MATURE_GAME",
                "PROFANITY_VULGARITY",
                "SEXUAL_THEMES",
                "VIOLENT_GRAPHIC"
            )
        )

        /**
         * Returns the enum constant of this type with the specified raw value. Unlike [valueOf], this function falls
         * back to the value of [UNKNOWN__] instead of failing when the given rawValue does not match any enum values of
         * this type.
         */
        fun safeValueOf(rawValue: String): DiscoveryPreferenceType = values().find { it.rawValue == rawValue } ?:
                UNKNOWN__
    }
}

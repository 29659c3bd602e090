package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Image format for the thing being uploaded.
 */
enum class UserImageUploadFormat(val rawValue: String) {
    GIF("GIF"),
    JPG("JPG"),
    PNG("PNG"),
    /**
     * Not part of the schema. Automatically used as a fallback for unknown enum values.
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * The schema value list leaves out UNKNOWN__, so only GIF, JPG and PNG are declared to the
         * GraphQL layer.
         */
        val type: EnumType = EnumType("UserImageUploadFormat", listOf("GIF", "JPG", "PNG"))

        /**
         * Matching is exact and case-sensitive; "gif" or any new server value maps to UNKNOWN__
         * instead of throwing.
         */
        fun safeValueOf(rawValue: String): UserImageUploadFormat = values().firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
    }
}

package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * The status code for an error that occurred while creating an image uploads URL.
 */
enum class UserImageUploadURLErrorCode(val rawValue: String) {
    AUTH_FAILURE("AUTH_FAILURE"),
    UNKNOWN_ERROR("UNKNOWN_ERROR"),
    USER_NOT_FOUND("USER_NOT_FOUND"),
    /**
     * Not part of the schema. Automatically used as a fallback for unknown enum values.
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * UNKNOWN__ is kept out of this list because it is a client-side fallback, not a schema
         * value.
         */
        val type: EnumType = EnumType("UserImageUploadURLErrorCode", listOf("AUTH_FAILURE", "UNKNOWN_ERROR", "USER_NOT_FOUND"))

        /**
         * Unlike valueOf, this never throws: an unmatched or newly added server code returns
         * UNKNOWN__, so callers must handle it.
         */
        fun safeValueOf(rawValue: String): UserImageUploadURLErrorCode = values().firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
    }
}

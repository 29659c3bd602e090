/*
 * Maps GraphQL BlurReasonType strings to enum constants, falling back to UNKNOWN__ for any
 * unrecognized value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class BlurReasonType(val rawValue: String) {
    BLUR_NOT_REQUIRED("BLUR_NOT_REQUIRED"),
    BLUR_REASON_TYPE_SEXUAL_THEMES("BLUR_REASON_TYPE_SEXUAL_THEMES"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The schema list names two values; UNKNOWN__ is not among them.
         */
        val type: EnumType = EnumType(
            "BlurReasonType",
            listOf("BLUR_NOT_REQUIRED", "BLUR_REASON_TYPE_SEXUAL_THEMES")
        )

        /**
         * Only an exact, case-sensitive match counts, so "blur_not_required" returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: String):
                tv.twitch.gql.type.BlurReasonType = values().firstOrNull { it.rawValue == rawValue } ?:
        UNKNOWN__
    }
}

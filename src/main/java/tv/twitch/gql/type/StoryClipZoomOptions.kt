/*
 * Maps clip zoom mode strings to FILL or FIT. Unrecognized strings become UNKNOWN__, and the
 * schema type object lists only the two real modes.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class StoryClipZoomOptions(val rawValue: String) {
    FILL("FILL"),
    FIT("FIT"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
                "StoryClipZoomOptions",
                listOf(
                    "FILL",
                    "FIT"
                )
            )

        /**
         * "FIT" matches FIT exactly. Comparison is case-sensitive, so "fit" falls through to
         * UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): StoryClipZoomOptions {
          return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}

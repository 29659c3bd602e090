/*
 * Input-side counterpart of the zoom modes, with the same FILL and FIT constants. UNKNOWN__
 * catches strings that are not listed, and the schema type object is kept private.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class StoryClipZoomOptionsInput(val rawValue: String) {
    FILL("FILL"),
    FIT("FIT"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType(
                "StoryClipZoomOptionsInput",
                listOf(
                    "FILL",
                    "FIT"
                )
            )

        /**
         * Exact string match over every constant. Anything else, including an empty string, yields
         * UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): StoryClipZoomOptionsInput {
          return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}

/*
 * Turns bits product type strings into enum constants, and safeValueOf returns UNKNOWN__ for
 * anything not declared.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class BitsProductType(val rawValue: String) {
    PURCHASED_PRODUCT("PURCHASED_PRODUCT"),
    /**
     * UNKNOWN is a real schema value listed in type, separate from the UNKNOWN__ fallback that
     * safeValueOf uses for unmatched strings.
     */
    UNKNOWN("UNKNOWN"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "BitsProductType",
            values = listOf(
                "PURCHASED_PRODUCT",
                "UNKNOWN",
            ),
        )

        fun safeValueOf(rawValue: String): BitsProductType {
            for (__element in values()) {
                if (__element.rawValue == rawValue) return __element
            }
            return BitsProductType.UNKNOWN__
        }
    }
}

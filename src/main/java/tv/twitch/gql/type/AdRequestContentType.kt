/*
 * Maps the content-type strings LIVE and VOD to enum constants, with UNKNOWN__ catching every
 * other string.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class AdRequestContentType(val rawValue: String) {
    LIVE("LIVE"),
    VOD("VOD"),
    UNKNOWN__("UNKNOWN__");
    companion object {
        val type: EnumType = EnumType(
          name = "AdRequestContentType",
          values = listOf("LIVE", "VOD")
        )

        /**
         * Matches rawValue exactly and case-sensitively, so "live" returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): AdRequestContentType {
          for (enumValue in values()) {
            if (enumValue.rawValue == rawValue) return enumValue
          }
          return UNKNOWN__
        }
    }
}

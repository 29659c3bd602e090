/*
 * Wraps the CheermoteType GraphQL enum; UNKNOWN is a real schema value listed in type, while
 * UNKNOWN__ serves only as the client fallback.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * will define how this cheermote was created
 */
enum class CheermoteType(val rawValue: String) {
  ANONYMOUS("ANONYMOUS"),
  CHARITY("CHARITY"),
  CUSTOM("CUSTOM"),
  DEFAULT("DEFAULT"),
  DISPLAY_ONLY("DISPLAY_ONLY"),
  FIRST_PARTY("FIRST_PARTY"),
  SPONSORED("SPONSORED"),
  THIRD_PARTY("THIRD_PARTY"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        name = "CheermoteType",
        values = listOf("ANONYMOUS", "CHARITY", "CUSTOM", "DEFAULT", "DISPLAY_ONLY", "FIRST_PARTY",
            "SPONSORED", "THIRD_PARTY", "UNKNOWN")
    )

    /**
     * "UNKNOWN" returns UNKNOWN, but "OTHER" or "unknown" returns UNKNOWN__ because matching is
     * exact.
     */
    fun safeValueOf(rawValue: String): CheermoteType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}

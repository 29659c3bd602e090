/*
 * Maps sponsorship background strings to enum constants. UNSPECIFIED is a schema value, while
 * UNKNOWN__ is the fallback for strings that match nothing.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

public enum class SponsorshipBackgroundType(
  public val rawValue: String,
) {
  ASSET("ASSET"),
  COLOR_WITH_NAME("COLOR_WITH_NAME"),
  SOLID_COLOR("SOLID_COLOR"),
  UNSPECIFIED("UNSPECIFIED"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("SponsorshipBackgroundType", listOf("ASSET",
        "COLOR_WITH_NAME", "SOLID_COLOR", "UNSPECIFIED"))

    /**
     * Scans every constant in turn, so an empty string returns UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): SponsorshipBackgroundType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}

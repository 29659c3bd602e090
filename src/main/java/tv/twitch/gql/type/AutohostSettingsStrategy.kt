/*
 * Maps raw autohost strategy strings to ORDERED or RANDOM, and falls back to UNKNOWN__.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * An enumeration.
 */
public enum class AutohostSettingsStrategy (
  public val rawValue: String
) {
  ORDERED("ORDERED"),

  RANDOM("RANDOM"),

  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType(
      "AutohostSettingsStrategy", listOf(
        "ORDERED",
        "RANDOM"
      )
    )

    /**
     * Scans the constants in order: "RANDOM" yields RANDOM, any unlisted string such as "SHUFFLE"
     * yields UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): AutohostSettingsStrategy = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}

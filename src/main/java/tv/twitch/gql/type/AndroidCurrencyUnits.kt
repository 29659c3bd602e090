/*
 * Maps raw currency-unit strings to enum constants, using UNKNOWN__ when nothing matches.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * An enumeration.
 */
public enum class AndroidCurrencyUnits (
  public val rawValue: String
) {
  MICRO_UNITS("MICRO_UNITS"),

  NORMAL_UNITS("NORMAL_UNITS"),

  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * The listed names leave out UNKNOWN__, which serves here only as the fallback from
     * safeValueOf.
     */
    public val type: EnumType = EnumType(
      "AndroidCurrencyUnits", listOf(
        "MICRO_UNITS",
        "NORMAL_UNITS"
      )
    )

    /**
     * Compares rawValue case-sensitively, so "micro_units" gives UNKNOWN__, while "NORMAL_UNITS"
     * gives NORMAL_UNITS.
     */
    public fun safeValueOf(rawValue: String): AndroidCurrencyUnits = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}

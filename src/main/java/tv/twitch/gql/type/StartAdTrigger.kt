/*
 * Maps ad-start trigger strings to constants, and safeValueOf returns UNKNOWN__ when no rawValue
 * matches.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

public enum class StartAdTrigger(
  public val rawValue: String,
) {
  ADS_MANAGER("ADS_MANAGER"),
  QUICK_ACTION("QUICK_ACTION"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    private val type: EnumType = EnumType("StartAdTrigger", listOf("ADS_MANAGER", "QUICK_ACTION"))

    /**
     * The match is case-sensitive, so "quick_action" gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): StartAdTrigger = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}

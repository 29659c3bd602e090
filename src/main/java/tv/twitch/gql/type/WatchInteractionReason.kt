/*
 * Mirrors the GraphQL enum WatchInteractionReason (EXIT, INTERVAL) in Kotlin. safeValueOf matches
 * raw strings exactly and returns UNKNOWN__ when no constant's rawValue matches.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

public enum class WatchInteractionReason(
  public val rawValue: String,
) {
  EXIT("EXIT"),
  INTERVAL("INTERVAL"),
  /**
   * An enum value that is not publicly exposed.
   */
  UNKNOWN__("UNKNOWN__"),

  ;

  public companion object {
    public val type: EnumType = EnumType("WatchInteractionReason", listOf("EXIT", "INTERVAL"))

    public fun safeValueOf(rawValue: String): WatchInteractionReason = values().firstOrNull {
      it.rawValue == rawValue } ?: UNKNOWN__
  }
}

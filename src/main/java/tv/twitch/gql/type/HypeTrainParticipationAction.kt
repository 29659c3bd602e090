/*
 * Maps the GraphQL HypeTrainParticipationAction enum to Kotlin constants, one per kind of
 * contribution, each holding its wire string in rawValue; parsing goes through safeValueOf so
 * unexpected strings never fail.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class HypeTrainParticipationAction(
  val rawValue: String
) {
  BITS_ON_EXTENSION("BITS_ON_EXTENSION"),
  CHEER("CHEER"),
  PAID_PINNED_CHAT("PAID_PINNED_CHAT"),
  POLLS("POLLS"),
  POWER_CHEER("POWER_CHEER"),
  TIER_1_GIFTED_SUB("TIER_1_GIFTED_SUB"),
  TIER_1_SUB("TIER_1_SUB"),
  TIER_2_GIFTED_SUB("TIER_2_GIFTED_SUB"),
  TIER_2_SUB("TIER_2_SUB"),
  TIER_3_GIFTED_SUB("TIER_3_GIFTED_SUB"),
  TIER_3_SUB("TIER_3_SUB"),
  UNKNOWN("UNKNOWN"),
  /**
   * An enum value that cannot be sent to the API.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Lists the twelve schema names only; UNKNOWN__ is left out because it is a local fallback,
     * not a value the API knows.
     */
    val type: EnumType = EnumType(
      "HypeTrainParticipationAction", listOf(
      "BITS_ON_EXTENSION",
      "CHEER",
      "PAID_PINNED_CHAT",
      "POLLS",
      "POWER_CHEER",
      "TIER_1_GIFTED_SUB",
      "TIER_1_SUB",
      "TIER_2_GIFTED_SUB",
      "TIER_2_SUB",
      "TIER_3_GIFTED_SUB",
      "TIER_3_SUB",
      "UNKNOWN")
    )

    /**
     * Scans all constants for an exact rawValue match, so "TIER_2_SUB" gives TIER_2_SUB while
     * "tier_2_sub" or "TIER_4_SUB" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

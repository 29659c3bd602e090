/*
 * Maps leaderboard time-period strings to enum constants, and falls back to UNKNOWN__ for unlisted
 * values.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class LeaderboardTimePeriodType(val rawValue: String) {
  ALLTIME("ALLTIME"),
  DAY("DAY"),
  MONTH("MONTH"),
  WEEK("WEEK"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("LeaderboardTimePeriodType", listOf("ALLTIME", "DAY", "MONTH", "WEEK"))

    /**
     * Any unlisted or differently cased string, for example "YEAR" or "day", resolves to
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): LeaderboardTimePeriodType = values().firstOrNull { it.rawValue == rawValue}
        ?: UNKNOWN__
  }
}

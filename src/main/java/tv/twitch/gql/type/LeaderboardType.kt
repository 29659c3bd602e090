/*
 * Maps the leaderboard type strings CHEER and SUBGIFT to enum constants.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class LeaderboardType(val rawValue: String) {
  CHEER("CHEER"),
  SUBGIFT("SUBGIFT"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("LeaderboardType", listOf("CHEER", "SUBGIFT"))

    /**
     * Returns UNKNOWN__ for any other string, including lowercase "cheer".
     */
    fun safeValueOf(rawValue: String): LeaderboardType = values().firstOrNull { it.rawValue == rawValue}
        ?: UNKNOWN__
  }
}

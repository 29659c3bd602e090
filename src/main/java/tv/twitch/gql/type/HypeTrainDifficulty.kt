/*
 * Maps the GraphQL HypeTrainDifficulty enum to Kotlin constants, each keeping its exact wire
 * string in rawValue for parsing and serialization.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class HypeTrainDifficulty(
  val rawValue: String
) {
  EASY("EASY"),
  HARD("HARD"),
  INSANE("INSANE"),
  MEDIUM("MEDIUM"),
  SUPER_HARD("SUPER_HARD"),
  UNKNOWN("UNKNOWN"),
  /**
   * An enum value that cannot be sent to the API.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "HypeTrainDifficulty", listOf(
      "EASY",
      "HARD",
      "INSANE",
      "MEDIUM",
      "SUPER_HARD",
      "UNKNOWN")
    )

    /**
     * Exact, case-sensitive match on rawValue, so "easy" gives UNKNOWN__ rather than throwing as
     * valueOf would.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

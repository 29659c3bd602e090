/*
 * Maps server color strings to Kotlin constants, and falls back to UNKNOWN__ for any string not
 * listed.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class PredictionOutcomeColor(val rawValue: String) {
  BLUE("BLUE"),
  GREEN("GREEN"),
  GREY("GREY"),
  ORANGE("ORANGE"),
  PINK("PINK"),
  PURPLE("PURPLE"),

  /**
   * An enum value that represents unknown values returned by the server.
   *
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The schema list leaves out UNKNOWN__, the fallback constant.
     */
    val type: EnumType = EnumType("PredictionOutcomeColor", listOf(
          "BLUE",
          "GREEN",
          "GREY",
          "ORANGE",
          "PINK",
          "PURPLE"
        ))

    /**
     * Exact, case-sensitive scan of values(), so "RED" or "blue" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

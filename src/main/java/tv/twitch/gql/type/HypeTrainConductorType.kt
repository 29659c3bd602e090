package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class HypeTrainConductorType(
  val rawValue: String
) {
  CURRENT("CURRENT"),
  FORMER("FORMER"),
  UNKNOWN("UNKNOWN"),
  /**
   * An enum value that cannot be sent to the API.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Lists only the schema values; UNKNOWN__ is left out because it is never sent to the API.
     */
    val type: EnumType = EnumType(
      "HypeTrainConductorType", listOf(
      "CURRENT",
      "FORMER",
      "UNKNOWN")
    )

    /**
     * Any string not matching a rawValue, including one the schema adds later, maps to UNKNOWN__
     * rather than throwing, so parsing never fails on new values.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

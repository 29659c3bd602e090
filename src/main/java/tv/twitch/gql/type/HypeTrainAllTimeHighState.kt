/*
 * Maps all-time-high state strings to constants; the schema type lists three, leaving UNKNOWN__ as
 * the client fallback.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class HypeTrainAllTimeHighState(val rawValue: String) {
  APPROACHING("APPROACHING"),
  NONE("NONE"),
  REACHED("REACHED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "HypeTrainAllTimeHighState",
      values = listOf(
        "APPROACHING",
        "NONE",
        "REACHED"
      )
    )

    /**
     * Case-sensitive search, so "reached" or any unlisted value returns UNKNOWN__ instead of
     * throwing.
     */
    fun safeValueOf(rawValue: String): HypeTrainAllTimeHighState = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

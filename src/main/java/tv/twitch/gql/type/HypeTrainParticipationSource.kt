/*
 * Maps the GraphQL HypeTrainParticipationSource enum to Kotlin constants with their wire strings,
 * plus a UNKNOWN__ fallback for unmatched input.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class HypeTrainParticipationSource(
  val rawValue: String
) {
  BITS("BITS"),
  EXPLICIT_PURCHASE("EXPLICIT_PURCHASE"),
  SUBS("SUBS"),
  UNKNOWN("UNKNOWN"),
  /**
   * An enum value that cannot be sent to the API.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "HypeTrainParticipationSource", listOf(
      "BITS",
      "EXPLICIT_PURCHASE",
      "SUBS",
      "UNKNOWN")
    )

    /**
     * Case-sensitive lookup by rawValue; a string such as "bits" matches nothing and returns
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

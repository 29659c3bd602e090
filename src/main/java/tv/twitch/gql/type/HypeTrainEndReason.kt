/*
 * Maps the GraphQL HypeTrainEndReason enum to Kotlin constants; UNKNOWN is a real schema value,
 * while UNKNOWN__ is only the local fallback.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class HypeTrainEndReason(
  val rawValue: String
) {
  COMPLETED("COMPLETED"),
  EXPIRED("EXPIRED"),
  IN_PROGRESS("IN_PROGRESS"),
  UNKNOWN("UNKNOWN"),
  /**
   * An enum value that cannot be sent to the API.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "HypeTrainEndReason", listOf(
      "COMPLETED",
      "EXPIRED",
      "IN_PROGRESS",
      "UNKNOWN")
    )

    /**
     * A rawValue with no matching constant, such as "CANCELLED", returns UNKNOWN__ instead of
     * throwing.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

/*
 * Maps the GraphQL Ingress enum to Kotlin constants with their wire strings in rawValue.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class Ingress(
  val rawValue: String
) {
  FEED_TAB_DEFAULT("FEED_TAB_DEFAULT"),
  FEED_TAB_NON_DEFAULT("FEED_TAB_NON_DEFAULT"),
  FEED_TAB_NON_DEFAULT_INELIGIBLE("FEED_TAB_NON_DEFAULT_INELIGIBLE"),
  FIREFLY("FIREFLY"),
  INELIGIBLE("INELIGIBLE"),
  OTHER("OTHER"),
  /**
   * An enum value that cannot be sent to the API.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Names the six schema values; UNKNOWN__ is excluded since it is never sent.
     */
    val type: EnumType = EnumType(
      "Ingress", listOf(
      "FEED_TAB_DEFAULT",
      "FEED_TAB_NON_DEFAULT",
      "FEED_TAB_NON_DEFAULT_INELIGIBLE",
      "FIREFLY",
      "INELIGIBLE",
      "OTHER")
    )

    /**
     * This enum has no UNKNOWN member, so even "UNKNOWN" or any other unmatched string returns
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

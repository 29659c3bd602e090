package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class IncomingRaidsPolicy(
  val rawValue: String
) {
  ALL("ALL"),
  NETWORK("NETWORK"),
  NONE("NONE"),
  /**
   * An enum value that cannot be sent to the API.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "IncomingRaidsPolicy", listOf(
      "ALL",
      "NETWORK",
      "NONE")
    )

    /**
     * This enum has no schema UNKNOWN, so UNKNOWN__ is the only fallback for unmatched strings.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ProductConsentStatus(val rawValue: String) {
  /**
   * The term is accepted.
   *
   */
  ACCEPTED("ACCEPTED"),
  UNACKNOWLEDGED("UNACKNOWLEDGED"),

  /**
   * An enum value that represents unknown values returned by the server.
   *
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Private here, unlike the other enums, so it cannot be referenced outside this companion.
     */
    private val type: EnumType = EnumType("ProductConsentStatus", listOf(
          "ACCEPTED",
          "UNACKNOWLEDGED"
        ))

    /**
     * Anything besides ACCEPTED or UNACKNOWLEDGED resolves to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ProductConsentErrorCode(val rawValue: String) {
  /**
   * An internal error occurred.
   *
   */
  INTERNAL("INTERNAL"),

  /**
   * An invalid request was received.
   *
   */
  INVALID_REQUEST("INVALID_REQUEST"),

  /**
   * The user is unauthenticated.
   *
   */
  UNAUTHENTICATED("UNAUTHENTICATED"),

  /**
   * An unknown error occurred.
   *
   */
  UNKNOWN("UNKNOWN"),

  /**
   * An enum value that represents unknown values returned by the server.
   *
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN is a real server code, distinct from the client fallback UNKNOWN__, which is not
     * listed.
     */
    val type: EnumType = EnumType("ProductConsentErrorCode", listOf(
          "INTERNAL",
          "INVALID_REQUEST",
          "UNAUTHENTICATED",
          "UNKNOWN"
        ))

    /**
     * A server "UNKNOWN" maps to UNKNOWN; only unlisted strings map to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

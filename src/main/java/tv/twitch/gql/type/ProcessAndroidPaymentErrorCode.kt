/*
 * Turns payment error strings from the server into constants; safeValueOf does the lookup, and any
 * string outside the five listed names becomes UNKNOWN__.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ProcessAndroidPaymentErrorCode(val rawValue: String) {
  ALREADY_HANDLED("ALREADY_HANDLED"),
  INELIGIBLE("INELIGIBLE"),
  INTERNAL_SERVER_ERROR("INTERNAL_SERVER_ERROR"),
  INVALID_ARGUMENT("INVALID_ARGUMENT"),
  UNAUTHENTICATED("UNAUTHENTICATED"),

  /**
   * An enum value that represents unknown values returned by the server.
   *
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("ProcessAndroidPaymentErrorCode", listOf(
          "ALREADY_HANDLED",
          "INELIGIBLE",
          "INTERNAL_SERVER_ERROR",
          "INVALID_ARGUMENT",
          "UNAUTHENTICATED"
        ))

    /**
     * Linear, case-sensitive match on rawValue, so "unauthenticated" maps to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

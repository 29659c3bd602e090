/*
 * Maps raw error-code strings from responses to enum constants, with UNKNOWN__ as the fallback.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class UpdateUserProductConsentErrorCode(
  val rawValue: String,
) {
  AUTH_FAILURE("AUTH_FAILURE"),
  INVALID_REQUEST("INVALID_REQUEST"),
  NONE("NONE"),
  UNAUTHENTICATED("UNAUTHENTICATED"),
  UNKNOWN("UNKNOWN"),
  /**
   * UNKNOWN__ is left out of the EnumType list below because it is only a local catch-all.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("UpdateUserProductConsentErrorCode", listOf("AUTH_FAILURE",
        "INVALID_REQUEST", "NONE", "UNAUTHENTICATED", "UNKNOWN"))

    /**
     * Exact, case-sensitive search over values(): "NONE" yields NONE, "UNKNOWN" yields UNKNOWN,
     * and "none" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): UpdateUserProductConsentErrorCode =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

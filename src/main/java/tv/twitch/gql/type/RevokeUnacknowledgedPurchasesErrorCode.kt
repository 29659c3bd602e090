/*
 * Lists the error codes the schema defines for revoking unacknowledged purchases.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class RevokeUnacknowledgedPurchasesErrorCode(val rawValue: String) {
  INVALID_ARGUMENT("INVALID_ARGUMENT"),
  UNAUTHENTICATED("UNAUTHENTICATED"),
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "RevokeUnacknowledgedPurchasesErrorCode",
      listOf("INVALID_ARGUMENT", "UNAUTHENTICATED", "UNKNOWN_ERROR")
    )

    /**
     * Returns the constant whose rawValue matches exactly, or UNKNOWN__ when none matches, so
     * callers never get null.
     */
    fun safeValueOf(rawValue: String): RevokeUnacknowledgedPurchasesErrorCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

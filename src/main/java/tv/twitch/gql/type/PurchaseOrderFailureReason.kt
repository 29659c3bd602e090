/*
 * Models the PurchaseOrderFailureReason schema enum: each constant keeps its exact schema string
 * in rawValue, and UNKNOWN__ catches any string outside the list.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class PurchaseOrderFailureReason(val rawValue: String) {
  BANK_DECLINED("BANK_DECLINED"),
  ENTITLEMENT_FAILED("ENTITLEMENT_FAILED"),
  INELIGIBLE("INELIGIBLE"),
  INVALID_PAYMENT_METHOD("INVALID_PAYMENT_METHOD"),
  SYSTEM_ERROR("SYSTEM_ERROR"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "PurchaseOrderFailureReason",
      values = listOf("BANK_DECLINED", "ENTITLEMENT_FAILED", "INELIGIBLE", "INVALID_PAYMENT_METHOD",
          "SYSTEM_ERROR", "UNKNOWN")
    )

    /**
     * Matches rawValue exactly and case-sensitively, so "bank_declined" yields UNKNOWN__ instead
     * of throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): PurchaseOrderFailureReason = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}

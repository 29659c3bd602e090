/*
 * Models the PurchaseOrderState schema enum of purchase order stages: constants carry their schema
 * string in rawValue, and UNKNOWN__ stands for any unmatched string.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class PurchaseOrderState(val rawValue: String) {
  BENEFITS_CANCELLED("BENEFITS_CANCELLED"),
  CANCEL_BENEFITS_INITIATED("CANCEL_BENEFITS_INITIATED"),
  FAILED("FAILED"),
  FULFILLMENT_INITIATED("FULFILLMENT_INITIATED"),
  INITIATED("INITIATED"),
  PAYMENT_PENDING("PAYMENT_PENDING"),
  REFUND_APPLIED("REFUND_APPLIED"),
  REFUND_FAILED("REFUND_FAILED"),
  REFUND_INITIATED("REFUND_INITIATED"),
  SUCCESS("SUCCESS"),
  THREE_D_SECURE_CHALLENGE_REQUIRED("THREE_D_SECURE_CHALLENGE_REQUIRED"),
  /**
   * UNKNOWN is a real schema value and is distinct from the local UNKNOWN__ fallback.
   */
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * The descriptor lists twelve schema values; UNKNOWN__ is absent because it exists only on the
     * Kotlin side.
     */
    val type: EnumType = EnumType(
      name = "PurchaseOrderState",
      values = listOf("BENEFITS_CANCELLED", "CANCEL_BENEFITS_INITIATED", "FAILED",
          "FULFILLMENT_INITIATED", "INITIATED", "PAYMENT_PENDING", "REFUND_APPLIED",
          "REFUND_FAILED", "REFUND_INITIATED", "SUCCESS", "THREE_D_SECURE_CHALLENGE_REQUIRED",
          "UNKNOWN")
    )

    fun safeValueOf(rawValue: String): PurchaseOrderState = values().find { it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}

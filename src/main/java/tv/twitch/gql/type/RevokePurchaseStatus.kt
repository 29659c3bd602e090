/*
 * Maps the status strings of the schema for revoking a purchase to enum constants.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class RevokePurchaseStatus(val rawValue: String) {
  ALREADY_FULFILLED("ALREADY_FULFILLED"),
  ALREADY_REVOKED("ALREADY_REVOKED"),
  ORDER_NOT_FOUND("ORDER_NOT_FOUND"),
  REVOKED("REVOKED"),
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "RevokePurchaseStatus",
      listOf("ALREADY_FULFILLED", "ALREADY_REVOKED", "ORDER_NOT_FOUND", "REVOKED", "UNKNOWN_ERROR")
    )

    /**
     * Compares against each rawValue, so "REVOKED" returns REVOKED, while a string not in the
     * list, even in lowercase, returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): RevokePurchaseStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

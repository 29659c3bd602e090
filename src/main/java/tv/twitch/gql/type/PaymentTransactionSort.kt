/*
 * Maps payment transaction sort orders to their wire strings, with UNKNOWN__ as the client-side
 * fallback.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class PaymentTransactionSort(
  val rawValue: String,
) {
  PRICE_ASC("PRICE_ASC"),
  PRICE_DESC("PRICE_DESC"),
  PURCHASE_DATE_ASC("PURCHASE_DATE_ASC"),
  PURCHASE_DATE_DESC("PURCHASE_DATE_DESC"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * UNKNOWN__ is not among the listed schema values.
     */
    private val type: EnumType = EnumType("PaymentTransactionSort", listOf("PRICE_ASC", "PRICE_DESC", "PURCHASE_DATE_ASC", "PURCHASE_DATE_DESC"))

    /**
     * Linear search by rawValue, so "PRICE_DESC" yields PRICE_DESC while an unlisted string such
     * as "PRICE" gives UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String) = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

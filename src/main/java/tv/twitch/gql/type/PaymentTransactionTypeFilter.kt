/*
 * Maps payment transaction type filters to wire strings, and safeValueOf resolves unmatched input
 * such as "GIFTS" to UNKNOWN__.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class PaymentTransactionTypeFilter(
  val rawValue: String,
) {
  ALL("ALL"),
  SUBSCRIPTIONS("SUBSCRIPTIONS"),
  SUB_TOKEN("SUB_TOKEN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * UNKNOWN__ is left out of the schema value list.
     */
    private val type: EnumType = EnumType("PaymentTransactionTypeFilter", listOf("ALL", "SUBSCRIPTIONS", "SUB_TOKEN"))

    fun safeValueOf(rawValue: String) = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

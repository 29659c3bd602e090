/*
 * Payment transaction query criteria where userID is required, while the date bounds, sort order
 * and type filter default to Absent and are omitted.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class PaymentTransactionConnectionCriteriaInput(
  val purchasedAfter: Optional<String?> = Optional.Absent,
  val purchasedBefore: Optional<String?> = Optional.Absent,
  val sortBy: Optional<PaymentTransactionSort?> = Optional.Absent,
  val type: Optional<PaymentTransactionTypeFilter?> = Optional.Absent,
  val userID: String,
) {
}

/*
 * Holds the arguments for revoking unacknowledged purchases: a required user ID and an optional,
 * nullable list of purchases, compared and hashed by value over both fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 *
 * **Properties**
 * - unacknowledgedPurchases
 * - userID
 */
class RevokeUnacknowledgedPurchasesInput(
  val unacknowledgedPurchases: Optional<List<UnacknowledgedPurchase?>?>,
  val userID: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is RevokeUnacknowledgedPurchasesInput) return false

    // An absent list and an explicitly null list are different Optional values, so the two inputs
    // compare unequal.
    if (unacknowledgedPurchases != other.unacknowledgedPurchases) return false
    if (userID != other.userID) return false

    return true
  }

  override fun hashCode(): Int {
    // The hash combines the fields with a multiplier of 31, in the same order that equals compares
    // them.
    var result = unacknowledgedPurchases.hashCode()
    result = 31 * result + userID.hashCode()
    return result
  }

  override fun toString(): String =
      "RevokeUnacknowledgedPurchasesInput(unacknowledgedPurchases=$unacknowledgedPurchases, userID=$userID)"
}

package tv.twitch.gql.type

/**
 *  Inputs for unacknowledged purchase.
 */
data class UnacknowledgedPurchase(
  val productID: String,
  val token: String,
  val unacknowledgedPurchaseID: String
)

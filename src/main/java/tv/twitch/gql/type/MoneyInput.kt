package tv.twitch.gql.type

/**
 * Money value type for paid services
 */
data class MoneyInput(
  /**
   * The amount
   */
  val amount: Int,
  /**
   * The currency
   */
  val currency: String,
)

package tv.twitch.gql.type

/**
 * Input for SpendSubscriptionCredit
 */
public data class SpendSubscriptionCreditInput(
  public val broadcasterID: String,
  public val userID: String,
)

/*
 * Input value carrying one required subscriptionID string.
 */
package tv.twitch.gql.type

data class AcknowledgeSubscriptionStateInput(
  val subscriptionID: String
)

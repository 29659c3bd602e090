/*
 * Input carrying a channel, a message text, an integer cost and a transaction ID.
 */
package tv.twitch.gql.type

data class SendChatMessageThroughSubscriberModeInput(
  val channelID: String,
  val cost: Int,
  val message: String,
  val transactionID: String
)

/*
 * Like the chosen-emote inputs but without emoteID: it holds a required channel, an integer cost
 * and a transaction ID.
 */
package tv.twitch.gql.type

data class UnlockRandomSubscriberEmoteInput(
  val channelID: String,
  val cost: Int,
  val transactionID: String,
)

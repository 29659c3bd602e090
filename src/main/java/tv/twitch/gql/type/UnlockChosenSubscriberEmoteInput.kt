/*
 * Bundles required channel, emote and transaction IDs with an integer cost, and every field must
 * be given.
 */
package tv.twitch.gql.type

data class UnlockChosenSubscriberEmoteInput(
  val channelID: String,
  val cost: Int,
  val emoteID: String,
  val transactionID: String,
)

/*
 * Bundles required channel, emote and transaction IDs with an integer cost, and none of these
 * fields is optional.
 */
package tv.twitch.gql.type

data class UnlockChosenModifiedSubscriberEmoteInput(
  val channelID: String,
  val cost: Int,
  val emoteID: String,
  val transactionID: String,
)

/*
 * Data class comparing and hashing by channel ID, item ID and item type.
 */
package tv.twitch.gql.type

data class FeedUnfollowInput(
  val channelID: String,
  val itemID: String,
  val itemType: FeedItemType,
)

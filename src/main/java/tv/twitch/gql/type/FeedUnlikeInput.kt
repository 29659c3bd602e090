/*
 * Data class with equality and hashing over itemID and itemType only.
 */
package tv.twitch.gql.type

data class FeedUnlikeInput(
  val itemID: String,
  val itemType: FeedItemType,
)

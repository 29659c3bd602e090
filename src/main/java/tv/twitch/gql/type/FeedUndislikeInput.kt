/*
 * Data class whose equality, hashing and toString come from itemID and itemType.
 */
package tv.twitch.gql.type

data class FeedUndislikeInput(
  val itemID: String,
  val itemType: FeedItemType,
)

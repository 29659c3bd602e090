/*
 * Describes a navigation from a feed item to a livestream, keyed by channel, item ID and item
 * type.
 */
package tv.twitch.gql.type

class FeedNavLivestreamInput(
  val channelID: String,
  val itemID: String,
  val itemType: FeedItemType
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is FeedNavLivestreamInput) return false

    if (channelID != other.channelID) return false

    if (itemID != other.itemID) return false

    if (itemType != other.itemType) return false

    return true
  }

  /**
   * Uses the same formula as FeedNavChannelInput, so equal field values give equal hashes across
   * both classes while equals keeps them apart.
   */
  override fun hashCode(): Int {
    var result = channelID.hashCode()
    result = 31 * result + itemID.hashCode()
    result = 31 * result + itemType.hashCode()
    return result
  }

  override fun toString(): String {
    return "FeedNavLivestreamInput(channelID=$channelID, itemID=$itemID, itemType=$itemType)"
  }
}

/*
 * Identifies one feed item, by ID and FeedItemType, for a like request. Equality and hashing use
 * both fields, so the same ID under another item type counts as a distinct input.
 */
package tv.twitch.gql.type

class FeedLikeInput(
  val itemID: String,
  val itemType: FeedItemType
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is FeedLikeInput) return false

    if (itemID != other.itemID) return false

    if (itemType != other.itemType) return false

    return true
  }

  override fun hashCode(): Int {
    var result = itemID.hashCode()
    result = 31 * result + itemType.hashCode()
    return result
  }

  override fun toString(): String {
    return "FeedLikeInput(itemID=$itemID, itemType=$itemType)"
  }
}

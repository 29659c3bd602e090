/*
 * Holds a feed item id and type for an impression input, with value-based equals, hashCode and
 * toString.
 */
package tv.twitch.gql.type

class FeedImpressionInput(
  /**
   * id of the vod
   */
  val itemID: String,
  val itemType: FeedItemType
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FeedImpressionInput) return false
    if (this.itemID != other.itemID) return false
    if (this.itemType != other.itemType) return false
    return true
  }

  override fun hashCode(): Int {
    // Two equal inputs always match in both fields, so they hash alike.
    var result = itemID.hashCode()
    result = 31 * result + itemType.hashCode()
    return result
  }

  override fun toString(): String {
    return "FeedImpressionInput(itemID=${itemID}, itemType=${itemType})"
  }
}

/*
 * Holds channel id, item id and item type for a follow input, all required, with value-based
 * equals, hashCode and toString.
 */
package tv.twitch.gql.type

class FeedFollowInput(
  /**
   * ID of the channel for category if following all broadcasts
   */
  val channelID: String,
  /**
   * channel/category id
   */
  val itemID: String,
  val itemType: FeedItemType
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FeedFollowInput) return false
    if (this.channelID != other.channelID) return false
    if (this.itemID != other.itemID) return false
    if (this.itemType != other.itemType) return false
    return true
  }

  override fun hashCode(): Int {
    // Computes (31 * channelID.hashCode() + itemID.hashCode()) * 31 + itemType.hashCode(), with
    // Int overflow wrapping around silently, so negative results are normal.
    var result = channelID.hashCode()
    result = 31 * result + itemID.hashCode()
    result = 31 * result + itemType.hashCode()
    return result
  }

  override fun toString(): String {
    return "FeedFollowInput(channelID=${channelID}, itemID=${itemID}, itemType=${itemType})"
  }
}

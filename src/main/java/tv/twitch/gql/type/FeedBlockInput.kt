package tv.twitch.gql.type

class FeedBlockInput {
  /**
   * ID of the channel for category if blocking all content from a broadcaster/category
   */
  var channelID: String? = null
    /**
     * Private setters and no constructor, so every field stays null for instances built here.
     */
    private set

  /**
   * channel/category id
   */
  var itemID: String? = null
    private set

  var itemType: FeedItemType? = null
    private set

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FeedBlockInput) return false
    if (this.channelID != other.channelID) return false
    if (this.itemID != other.itemID) return false
    if (this.itemType != other.itemType) return false
    return true
  }

  override fun hashCode(): Int {
    // The !! calls throw NullPointerException whenever any field is null, and with no way to set
    // the fields that means every call, even though equals accepts nulls.
    var result = channelID!!.hashCode()
    result = 31 * result + itemID!!.hashCode()
    result = 31 * result + itemType!!.hashCode()
    return result
  }

  override fun toString(): String {
    return "FeedBlockInput(channelID=${channelID}, itemID=${itemID}, itemType=${itemType})"
  }
}

package tv.twitch.gql.type

class FeedDisableNotificationInput {
  /**
   * ID of the notification channel target
   */
  var channelID: String? = null
    /**
     * Private setters and no constructor, so every field stays null for instances built here.
     */
    private set

  /**
   * id of the entity
   */
  var itemID: String? = null
    private set

  var itemType: FeedItemType? = null
    private set

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FeedDisableNotificationInput) return false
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
    return "FeedDisableNotificationInput(channelID=${channelID}, itemID=${itemID}, itemType=${itemType})"
  }
}

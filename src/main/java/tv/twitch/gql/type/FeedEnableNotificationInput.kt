package tv.twitch.gql.type

class FeedEnableNotificationInput(
  channelID: String? = null,
  itemID: String? = null,
  itemType: FeedItemType? = null,
) {
  /**
   * ID of the notification channel target
   */
  var channelID: String? = channelID
    /**
     * Private setters; every field is given through the constructor.
     */
    private set

  /**
   * id of the entity
   */
  var itemID: String? = itemID
    private set

  var itemType: FeedItemType? = itemType
    private set

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FeedEnableNotificationInput) return false
    if (this.channelID != other.channelID) return false
    if (this.itemID != other.itemID) return false
    if (this.itemType != other.itemType) return false
    return true
  }

  override fun hashCode(): Int {
    // Null fields hash as 0, consistent with equals, which accepts nulls.
    var result = channelID?.hashCode() ?: 0
    result = 31 * result + (itemID?.hashCode() ?: 0)
    result = 31 * result + (itemType?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "FeedEnableNotificationInput(channelID=${channelID}, itemID=${itemID}, itemType=${itemType})"
  }
}

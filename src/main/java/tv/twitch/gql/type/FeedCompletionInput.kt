/*
 * Holds a feed item id and its type for a completion input, compared, hashed and printed by value.
 */
package tv.twitch.gql.type

class FeedCompletionInput(
  /**
   * id of the broadcast
   */
  val itemID: String,
  val itemType: FeedItemType
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FeedCompletionInput) return false
    if (this.itemID != other.itemID) return false
    if (this.itemType != other.itemType) return false
    return true
  }

  override fun hashCode(): Int {
    // Both fields are non-null, so no null guard is needed; hashing follows the same field order
    // as equals.
    var result = itemID.hashCode()
    result = 31 * result + itemType.hashCode()
    return result
  }

  override fun toString(): String {
    return "FeedCompletionInput(itemID=${itemID}, itemType=${itemType})"
  }
}

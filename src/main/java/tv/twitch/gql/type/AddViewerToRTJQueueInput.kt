/*
 * Value object pairing a channel ID with a viewer ID, with equality and hashing over both fields
 * in that order.
 */
package tv.twitch.gql.type

class AddViewerToRTJQueueInput(
  val channelID: String,
  val viewerID: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddViewerToRTJQueueInput) return false
    if (channelID != other.channelID) return false
    if (viewerID != other.viewerID) return false
    return true
  }

  /**
   * Computes 31 * channelID.hashCode() + viewerID.hashCode(), so swapping the two IDs generally
   * gives a different hash.
   */
  override fun hashCode(): Int {
    var result = channelID.hashCode()
    result = 31 * result + viewerID.hashCode()
    return result
  }

  override fun toString(): String = "AddViewerToRTJQueueInput(channelID=$channelID, viewerID=$viewerID)"
}

/*
 * Records a pause on a feed item together with the number of seconds watched, held as an Int.
 */
package tv.twitch.gql.type

class FeedPauseInput(
  val itemID: String,
  val itemType: FeedItemType,
  val secondsWatched: Int
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is FeedPauseInput) return false

    if (itemID != other.itemID) return false

    if (itemType != other.itemType) return false

    if (secondsWatched != other.secondsWatched) return false

    return true
  }

  override fun hashCode(): Int {
    var result = itemID.hashCode()
    result = 31 * result + itemType.hashCode()
    // An Int hashes to itself, so the count is added directly. With h as the hash so far, 12
    // seconds gives 31*h + 12.
    result = 31 * result + secondsWatched
    return result
  }

  override fun toString(): String {
    return "FeedPauseInput(itemID=$itemID, itemType=$itemType, secondsWatched=$secondsWatched)"
  }
}

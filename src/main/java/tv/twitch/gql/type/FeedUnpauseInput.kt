/*
 * Holds an item ID, item type and seconds watched. Equality, hashing and text form use those three
 * fields.
 */
package tv.twitch.gql.type

class FeedUnpauseInput {
  lateinit var itemID: String
    private set

  lateinit var itemType: FeedItemType
    private set

  var secondsWatched: Int = 0
    private set

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FeedUnpauseInput) return false
    if (itemID != other.itemID) return false
    if (itemType != other.itemType) return false
    if (secondsWatched != other.secondsWatched) return false
    return true
  }

  override fun hashCode(): Int {
    var __result = itemID.hashCode()
    __result = 31 * __result + itemType.hashCode()
    // The Int is added directly. With an itemID hash of 2, an itemType hash of 1 and 5 seconds,
    // the result is (2*31+1)*31+5 = 1958.
    __result = 31 * __result + secondsWatched
    return __result
  }

  override fun toString(): String = "FeedUnpauseInput(itemID=$itemID, itemType=$itemType, secondsWatched=$secondsWatched)"
}

/*
 * Groups an item ID, item type and share platform. Objects are compared, hashed and printed by
 * those three fields.
 */
package tv.twitch.gql.type

class FeedShareInput {
  lateinit var itemID: String
    private set

  lateinit var itemType: FeedItemType
    private set

  lateinit var platform: SharePlatform
    private set

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FeedShareInput) return false
    if (itemID != other.itemID) return false
    if (itemType != other.itemType) return false
    if (platform != other.platform) return false
    return true
  }

  override fun hashCode(): Int {
    // Folds itemID, then itemType, then platform with a multiplier of 31. Because of this, the
    // same values in a different order give a different result.
    var __result = itemID.hashCode()
    __result = 31 * __result + itemType.hashCode()
    __result = 31 * __result + platform.hashCode()
    return __result
  }

  override fun toString(): String = "FeedShareInput(itemID=$itemID, itemType=$itemType, platform=$platform)"
}

/*
 * Reports that the user is not interested in a feed item, optionally naming its category or
 * channel.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * categoryID and channelID have no Absent default, so every caller must pass Optional.Absent,
 * Optional.Present(null) or a value explicitly. The item ID and type are always required.
 */
class FeedNotInterestedInput(
  val categoryID: Optional<String?>,
  val channelID: Optional<String?>,
  val itemID: String,
  val itemType: FeedItemType
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is FeedNotInterestedInput) return false

    if (categoryID != other.categoryID) return false

    if (channelID != other.channelID) return false

    if (itemID != other.itemID) return false

    if (itemType != other.itemType) return false

    return true
  }

  override fun hashCode(): Int {
    var result = categoryID.hashCode()
    result = 31 * result + channelID.hashCode()
    result = 31 * result + itemID.hashCode()
    result = 31 * result + itemType.hashCode()
    return result
  }

  override fun toString(): String {
    return "FeedNotInterestedInput(categoryID=$categoryID, channelID=$channelID, itemID=$itemID, itemType=$itemType)"
  }
}

package tv.twitch.gql.type

/**
 * Parameters for adding autohost channels
 */
class AddAutohostChannelsInput(
  /**
   * The channels (IDs) to add to the user's autohost list
   */
  val channelIDs: List<String>,
  /**
   * ID of the user
   */
  val userID: String
) {
  /**
   * Lists compare element by element in order, so the same IDs in a different order are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddAutohostChannelsInput) return false

    if (channelIDs != other.channelIDs) return false
    if (userID != other.userID) return false

    return true
  }

  /**
   * List hashCode depends on element order, matching the ordered comparison in equals.
   */
  override fun hashCode(): Int {
    var _hash = channelIDs.hashCode()
    _hash = _hash * 31 + userID.hashCode()
    return _hash
  }

  override fun toString(): String {
    return "AddAutohostChannelsInput(channelIDs=$channelIDs, userID=$userID)"
  }
}

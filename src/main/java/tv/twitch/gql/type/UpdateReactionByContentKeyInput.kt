/*
 * Holds the four required identifiers of a reaction update as immutable values. It gives value
 * equality, hashing and a readable string over all four fields.
 */
package tv.twitch.gql.type

class UpdateReactionByContentKeyInput(
  val channelID: String,
  val contentID: String,
  val contentType: ReactionsContentType,
  val reactionType: ReactionType
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateReactionByContentKeyInput) return false
    if (channelID != other.channelID) return false
    if (contentID != other.contentID) return false
    if (contentType != other.contentType) return false
    if (reactionType != other.reactionType) return false
    return true
  }

  /**
   * Builds the hash as ((channelID*31+contentID)*31+contentType)*31+reactionType, with Int
   * overflow wrapping silently. It covers exactly the fields equals compares, so equal inputs
   * always share a hash.
   */
  override fun hashCode(): Int {
    var result = channelID.hashCode()
    result = 31 * result + contentID.hashCode()
    result = 31 * result + contentType.hashCode()
    result = 31 * result + reactionType.hashCode()
    return result
  }

  override fun toString(): String {
    return "UpdateReactionByContentKeyInput(channelID=$channelID, contentID=$contentID, contentType=$contentType, reactionType=$reactionType)"
  }
}

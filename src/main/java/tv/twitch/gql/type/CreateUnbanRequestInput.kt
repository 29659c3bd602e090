/*
 * Holds the channel ID and requester message for an unban request, and compares instances by
 * value.
 */
package tv.twitch.gql.type

/**
 * Input type of CreateUnbanRequest
 */
class CreateUnbanRequestInput(
  val channelID: String,
  val requesterMessage: String,
) {
  /**
   * Two inputs are equal only when both the channel ID and the requester message match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateUnbanRequestInput) return false
    if (channelID != other.channelID) return false
    if (requesterMessage != other.requesterMessage) return false
    return true
  }

  /**
   * Mixes the two field hashes with 31, in the same fields that equals checks, so equal inputs
   * hash alike.
   */
  override fun hashCode(): Int {
    var result = channelID.hashCode()
    result = 31 * result + requesterMessage.hashCode()
    return result
  }

  override fun toString(): String = 
      "CreateUnbanRequestInput(channelID=$channelID, requesterMessage=$requesterMessage)"}

/*
 * Wraps the host ID for a guest-star drop-in request, and compares and hashes instances by that
 * one string alone.
 */
package tv.twitch.gql.type

class SetGuestStarActiveDropInInput(
  val hostID: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SetGuestStarActiveDropInInput) return false
    if (hostID != other.hostID) return false
    return true
  }

  override fun hashCode(): Int = hostID.hashCode()

  override fun toString(): String = "SetGuestStarActiveDropInInput(hostID=${hostID})"
}

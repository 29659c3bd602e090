/*
 * Carries the arguments for revoking a channel VIP. The channel ID is required, and the revokee is
 * given by ID, login or both, each absent by default. Equality and hashing are by value over all
 * three fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 *
 * **Properties**
 * - channelID
 * - revokeeID
 * - revokeeLogin
 */
class RevokeVIPInput(
  val channelID: String,
  val revokeeID: Optional<String?> = Optional.Absent,
  val revokeeLogin: Optional<String?> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is RevokeVIPInput) return false

    if (channelID != other.channelID) return false
    // Optional.Absent and an explicit null are different values, so a different choice between
    // them makes two inputs unequal.
    if (revokeeID != other.revokeeID) return false
    if (revokeeLogin != other.revokeeLogin) return false

    return true
  }

  override fun hashCode(): Int {
    var result = channelID.hashCode()
    // Each step multiplies the running hash by 31 before adding the next field, in the order
    // equals compares the fields.
    result = 31 * result + revokeeID.hashCode()
    result = 31 * result + revokeeLogin.hashCode()
    return result
  }

  override fun toString(): String =
      "RevokeVIPInput(channelID=$channelID, revokeeID=$revokeeID, revokeeLogin=$revokeeLogin)"
}

/*
 * Carries four optional string inputs, each Absent unless the caller supplies it. Equality,
 * hashing and printing are written out by hand over those same four fields, so two instances
 * holding equal values act as one key.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

class GuestStarSessionOptions(
  val channelID: Optional<String> = Optional.Absent,
  val channelLogin: Optional<String> = Optional.Absent,
  val sessionID: Optional<String> = Optional.Absent,
  val viewOnlyToken: Optional<String> = Optional.Absent,
) {
  /**
   * Checks the fields in declaration order and stops at the first mismatch; an Absent field never
   * equals one that holds a value.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GuestStarSessionOptions) return false

    if (channelID != other.channelID) return false
    if (channelLogin != other.channelLogin) return false
    if (sessionID != other.sessionID) return false
    if (viewOnlyToken != other.viewOnlyToken) return false

    return true
  }

  /**
   * Folds the four hashes with multiplier 31 in the order equals uses, so equal instances hash
   * alike.
   */
  override fun hashCode(): Int {
    var result = channelID.hashCode()
    result = 31 * result + channelLogin.hashCode()
    result = 31 * result + sessionID.hashCode()
    result = 31 * result + viewOnlyToken.hashCode()
    return result
  }

  override fun toString(): String =
    "GuestStarSessionOptions(channelID=$channelID, channelLogin=$channelLogin, sessionID=$sessionID, viewOnlyToken=$viewOnlyToken)"
}

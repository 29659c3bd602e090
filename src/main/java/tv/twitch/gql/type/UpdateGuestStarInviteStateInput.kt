/*
 * Holds the arguments for updating a guest star invite's state as an immutable value: two required
 * strings, guestID and sessionID, plus six Optional fields that default to Optional.Absent.
 * equals, hashCode and toString all cover the same eight properties, so two inputs are equal only
 * when every field matches, and an Absent field never equals a Present one, even Present(null).
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Any Optional argument left out stays Absent, which is a different value from
 * Optional.Present(null); guestID and sessionID have no default and must always be given.
 */
class UpdateGuestStarInviteStateInput(
  val guestID: String,
  val isAudioAvailable: Optional<Boolean?> = Optional.Absent,
  val isAudioEnabled: Optional<Boolean?> = Optional.Absent,
  val isVideoAvailable: Optional<Boolean?> = Optional.Absent,
  val isVideoEnabled: Optional<Boolean?> = Optional.Absent,
  val readyState: Optional<GuestStarInviteReadyState?> = Optional.Absent,
  val sessionID: String,
  val willNotifyFollowers: Optional<Boolean?> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateGuestStarInviteStateInput) return false
    if (guestID != other.guestID) return false
    if (isAudioAvailable != other.isAudioAvailable) return false
    if (isAudioEnabled != other.isAudioEnabled) return false
    if (isVideoAvailable != other.isVideoAvailable) return false
    if (isVideoEnabled != other.isVideoEnabled) return false
    if (readyState != other.readyState) return false
    if (sessionID != other.sessionID) return false
    if (willNotifyFollowers != other.willNotifyFollowers) return false
    return true
  }

  /**
   * Starts from guestID's hash and folds in each later field as 31 * result + hash, over the same
   * fields equals checks, so equal inputs always hash alike.
   */
  override fun hashCode(): Int {
    var result = guestID.hashCode()
    result = 31 * result + isAudioAvailable.hashCode()
    result = 31 * result + isAudioEnabled.hashCode()
    result = 31 * result + isVideoAvailable.hashCode()
    result = 31 * result + isVideoEnabled.hashCode()
    result = 31 * result + readyState.hashCode()
    result = 31 * result + sessionID.hashCode()
    result = 31 * result + willNotifyFollowers.hashCode()
    return result
  }

  override fun toString(): String {
    return "UpdateGuestStarInviteStateInput(guestID=$guestID, isAudioAvailable=$isAudioAvailable, " +
        "isAudioEnabled=$isAudioEnabled, isVideoAvailable=$isVideoAvailable, isVideoEnabled=$isVideoEnabled, " +
        "readyState=$readyState, sessionID=$sessionID, willNotifyFollowers=$willNotifyFollowers)"
  }
}

/*
 * Names the guest, session and slot involved, plus whether the guest is invited again.
 */
package tv.twitch.gql.type

public data class RemoveUserFromGuestStarSlotInput(
  public val guestID: String,
  public val sessionID: String,
  public val shouldReInviteGuest: Boolean,
  public val slotID: String,
)

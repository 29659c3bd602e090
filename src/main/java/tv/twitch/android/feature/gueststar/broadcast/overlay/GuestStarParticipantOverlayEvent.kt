/*
 * Events from a participant overlay, each naming the participant by id, asking to refresh it or
 * unsubscribe from it.
 */
package tv.twitch.android.feature.gueststar.broadcast.overlay

sealed class GuestStarParticipantOverlayEvent {
    data class RefreshParticipantRequested(val participantId: String) : GuestStarParticipantOverlayEvent()
    data class UnsubscribeFromParticipant(val participantId: String) : GuestStarParticipantOverlayEvent()
}

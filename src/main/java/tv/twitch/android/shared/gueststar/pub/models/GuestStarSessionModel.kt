/*
 * Groups a session id with its host, its participants and its screenshares.
 */
package tv.twitch.android.shared.gueststar.pub.models

data class GuestStarSessionModel(
    val sessionId: String,
    val host: GuestStarParticipantModel,
    val participants: List<GuestStarParticipantModel>,
    val screenshares: List<GuestStarParticipantModel>
)

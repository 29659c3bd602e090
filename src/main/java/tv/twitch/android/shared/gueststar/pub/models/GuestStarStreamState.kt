/*
 * Pairs the host participant with the stream title, the category and an optional broadcast id.
 */
package tv.twitch.android.shared.gueststar.pub.models

data class GuestStarStreamState(
    val host: GuestStarParticipantModel,
    val streamTitle: String,
    val streamCategory: String,
    val broadcastId: String?
)

package tv.twitch.android.shared.gueststar.pub.models

/**
 * Guest Star models
 */
data class GuestStarCallConnectionModel(
    val participantId: String,
    val token: String
)

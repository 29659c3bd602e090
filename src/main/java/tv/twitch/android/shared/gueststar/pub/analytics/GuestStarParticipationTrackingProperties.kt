package tv.twitch.android.shared.gueststar.pub.analytics

/**
 * Tracking context for a guest star event; channelId is an Int here while the viewer session model
 * holds it as a String.
 */
data class GuestStarParticipationTrackingProperties(

    // The ID of this guest star session
    val sessionId: String,

    // The Channel ID where the guest star session is occurring
    val channelId: Int,

    // The broadcast ID, or null if there is none
    val broadcastId: String?,

    // The guest star screen where the event took place
    val screen: GuestStarScreen

)

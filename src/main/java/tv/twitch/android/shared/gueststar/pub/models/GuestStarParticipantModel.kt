/*
 * Per-slot participant data: identifiers, a live flag, the user, and separate audio and video
 * control settings.
 */
package tv.twitch.android.shared.gueststar.pub.models

data class GuestStarParticipantModel(
    val slotId: String,
    val participantId: String,
    val isSlotLive: Boolean,
    val userModel: GuestStarUserModel,
    val audioSettings: GuestStarControlSettings,
    val videoSettings: GuestStarControlSettings,
)

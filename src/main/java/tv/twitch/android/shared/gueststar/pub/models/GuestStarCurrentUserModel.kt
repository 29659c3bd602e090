/*
 * Pairs a guest star user with that user's participation state.
 */
package tv.twitch.android.shared.gueststar.pub.models

data class GuestStarCurrentUserModel(val userModel: GuestStarUserModel, val participationState: ParticipationState)

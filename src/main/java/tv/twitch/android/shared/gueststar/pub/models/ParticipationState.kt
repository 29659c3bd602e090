/*
 * A user's role: viewer, invited (possibly needing verification), or participant holding its call
 * connection model.
 */
package tv.twitch.android.shared.gueststar.pub.models

sealed class ParticipationState {
    object Viewer : ParticipationState()

    data class Invited(
        val verificationRequired: Boolean
    ) : ParticipationState()

    data class Participant(
        val callConnectionModel: GuestStarCallConnectionModel
    ) : ParticipationState()
}

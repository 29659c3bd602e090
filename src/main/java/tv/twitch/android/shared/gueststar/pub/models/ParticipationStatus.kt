/*
 * The same three roles as ParticipationState, as plain values without attached data.
 */
package tv.twitch.android.shared.gueststar.pub.models

enum class ParticipationStatus {
    Viewer,
    Invited,
    Participant
}

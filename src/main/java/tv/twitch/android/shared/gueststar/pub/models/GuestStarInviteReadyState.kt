/*
 * Three invite stages, declared as Invited, Accepted, then Ready.
 */
package tv.twitch.android.shared.gueststar.pub.models

enum class GuestStarInviteReadyState {
    Invited,
    Accepted,
    Ready,
}

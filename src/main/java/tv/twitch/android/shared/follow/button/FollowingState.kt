/*
 * Declares the six values a follow state can take, with no behavior.
 */
package tv.twitch.android.shared.follow.button

enum class FollowingState {
    UNKNOWN,
    PENDING,
    UPDATING,
    FOLLOWED,
    NOT_FOLLOWED,
    DISABLED
}

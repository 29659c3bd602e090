/*
 * Names three follow states: following, not following, or disabled.
 */
package tv.twitch.android.shared.chat.emotecard

enum class FollowingStatus {
    FOLLOWING,
    NOT_FOLLOWING,
    DISABLED
}

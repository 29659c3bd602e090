/*
 * Pairs a channel id with a following flag, compared by both fields.
 */
package tv.twitch.android.shared.follow.button

data class ChannelFollowPubSubEvent(
    val channelId: String,
    val isFollowing: Boolean
)

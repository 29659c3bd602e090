/*
 * Data for a channel's overflow menu: channel info, optional banner and avatar URLs, and follow
 * state.
 */
package tv.twitch.android.shared.activityfeed.pub.data

import tv.twitch.android.models.channel.ChannelInfo

data class ActivityFeedOverflowMenuInfo(
    val channelInfo: ChannelInfo,
    val bannerUrl: String?,
    val avatarUrl: String?,
    val isFollowingUser: Boolean
)

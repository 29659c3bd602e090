/*
 * Implements the feed router with empty bodies, so both navigation requests are silently ignored.
 */
package tv.twitch.android.shared.activityfeed.pub.routers

import javax.inject.Inject

import tv.twitch.android.models.channel.ChannelInfo

class NoOpActivityFeedRouter @Inject constructor() : ActivityFeedRouter {
    override fun showProfile(userId: Int, userName: String?) {
    }
    override fun showReport(channelInfo: ChannelInfo, location: String) {
    }
}

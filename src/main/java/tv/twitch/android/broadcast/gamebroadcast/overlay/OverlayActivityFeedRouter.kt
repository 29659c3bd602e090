/*
 * Routes activity feed requests for the overlay; both profile and report requests are accepted and
 * do nothing.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay

import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.activityfeed.pub.routers.ActivityFeedRouter

class OverlayActivityFeedRouter : ActivityFeedRouter {
    override fun showProfile(channelId: Int, userName: String?) = Unit

    override fun showReport(channelInfo: ChannelInfo, location: String) = Unit
}

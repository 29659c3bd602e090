/*
 * Contract for the navigation an activity feed asks for: opening a user's profile and opening a
 * report flow for a channel.
 */
package tv.twitch.android.shared.activityfeed.pub.routers

import tv.twitch.android.models.channel.ChannelInfo

interface ActivityFeedRouter {

    fun showProfile(userId: Int, userName: String?)
    fun showReport(channelInfo:ChannelInfo, location: String)
}

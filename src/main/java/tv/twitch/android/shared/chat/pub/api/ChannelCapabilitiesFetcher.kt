/*
 * Refreshes a channel's capabilities, answers moderation checks synchronously with a Boolean
 * rather than a Single, and reports bans through a listener.
 */
package tv.twitch.android.shared.chat.pub.api

import tv.twitch.android.models.channel.ChannelModel

interface ChannelCapabilitiesFetcher {
    fun refreshCapabilitiesForChannel(channel: ChannelModel)
    fun canModerateChannel(channel: ChannelModel): Boolean
    fun banUserFromChannel(channelId: Int, userId: String, listener: BanUserFromChannelListener)
    fun dispose()
}

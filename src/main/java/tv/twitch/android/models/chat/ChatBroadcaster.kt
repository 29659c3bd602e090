/*
 * Pairs a channel's info with its stream type, which may be null.
 */
package tv.twitch.android.models.chat

import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.streams.StreamType

data class ChatBroadcaster(val channelInfo: ChannelInfo, val streamType: StreamType?)

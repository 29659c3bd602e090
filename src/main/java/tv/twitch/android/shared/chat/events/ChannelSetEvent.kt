/*
 * Pairs a channel's ChannelInfo with its StreamType, which may be null.
 */
package tv.twitch.android.shared.chat.events

import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.streams.StreamType

data class ChannelSetEvent(val channelInfo: ChannelInfo, val streamType: StreamType?)

/*
 * Holds a channel's display name, live status and channel info for a channel button.
 */
package tv.twitch.android.shared.chat.emotecard

import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.channel.ChannelInfo

data class ChannelButtonUiModel(
    val channelName: StringResource,
    val isChannelLive: Boolean,
    val channelInfo: ChannelInfo
)

/*
 * Pairs an emote id with channel info for a report button.
 */
package tv.twitch.android.shared.chat.emotecard

import tv.twitch.android.models.channel.ChannelInfo

data class ReportButtonUiModel(
	val emoteId: String,
	val channelInfo: ChannelInfo
)

/*
 * Carries a subscribe button's enabled, selected and text state, plus its channel info.
 */
package tv.twitch.android.shared.chat.emotecard

import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.channel.ChannelInfo

data class SubscribeButtonUiModel(
	val isEnabled: Boolean,
	val isSelected: Boolean,
	val text: StringResource,
	val channelInfo: ChannelInfo
)

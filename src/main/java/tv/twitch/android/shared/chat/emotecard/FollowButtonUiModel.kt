/*
 * Carries a follow button's enabled, selected, text and following state, plus its channel info.
 */
package tv.twitch.android.shared.chat.emotecard

import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.channel.ChannelInfo

data class FollowButtonUiModel(
	val isEnabled: Boolean,
	val isSelected: Boolean,
	val text: StringResource,
	val isFollowing: Boolean,
	val channelInfo: ChannelInfo
)

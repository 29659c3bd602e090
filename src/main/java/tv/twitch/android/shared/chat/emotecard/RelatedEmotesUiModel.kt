/*
 * Groups the related emotes and their related emote modifiers, kept as two separate lists.
 */
package tv.twitch.android.shared.chat.emotecard

import tv.twitch.android.models.emotes.EmoteModifierModel
import tv.twitch.android.shared.emotes.lockedemoteupsellcard.models.ChannelEmoteUiModel

data class RelatedEmotesUiModel(
	val relatedEmotes: List<ChannelEmoteUiModel>,
	val relatedEmoteModifiers: List<EmoteModifierModel>
)

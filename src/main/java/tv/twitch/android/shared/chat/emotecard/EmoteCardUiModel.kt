/*
 * Bundles one emote card's state: a required header and optional parts.
 */
package tv.twitch.android.shared.chat.emotecard

import tv.twitch.android.core.strings.StringResource

/**
 * All parts except the header default to null, so a header alone is enough to build a card.
 */
data class EmoteCardUiModel(
    val header: EmoteCardHeaderUiModel,
    val description: StringResource? = null,
    val relatedEmotes: RelatedEmotesUiModel? = null,
    val channelButton: ChannelButtonUiModel? = null,
    val followButton: FollowButtonUiModel? = null,
    val subscribeButton: SubscribeButtonUiModel? = null,
    val reportButton: ReportButtonUiModel? = null
)

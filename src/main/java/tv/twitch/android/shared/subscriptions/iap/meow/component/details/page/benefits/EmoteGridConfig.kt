package tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits

import tv.twitch.android.shared.emotes.lockedemoteupsellcard.models.ChannelEmoteUiModel

/**
 * Holds the emotes to show in a grid, along with the emote size and the number of columns used to
 * lay them out.
 */
data class EmoteGridConfig(val emoteList: List<ChannelEmoteUiModel>, val emoteSize: Int, val columnCount: Int)

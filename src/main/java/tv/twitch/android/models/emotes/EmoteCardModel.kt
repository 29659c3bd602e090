/*
 * Holds the data behind an emote card, split into generic and channel-bound variants. Each variant
 * narrows emoteCardType to the matching branch of EmoteCardType, so a generic card cannot carry a
 * channel type.
 */
package tv.twitch.android.models.emotes

import tv.twitch.android.models.channel.ChannelInfo

sealed class EmoteCardModel(
    open val emoteId: String,
    open val emoteToken: String,
    open val assetType: EmoteModelAssetType,
    open val emoteCardType: EmoteCardType = EmoteCardType.GenericEmoteCardType.Global
) {
    /**
     * Only three arguments reach the base, so its Global default is unused; the overriding
     * property returns this card's own type.
     */
    data class GenericEmoteCardModel(
        override val emoteId: String,
        override val emoteToken: String,
        override val assetType: EmoteModelAssetType,
        override val emoteCardType: EmoteCardType.GenericEmoteCardType,
    ) : EmoteCardModel(emoteId, emoteToken, assetType)

    /**
     * Adds the owning channel and whether it is live.
     */
    data class ChannelEmoteCardModel(
        override val emoteId: String,
        override val emoteToken: String,
        override val assetType: EmoteModelAssetType,
        override val emoteCardType: EmoteCardType.ChannelEmoteCardType,
        val channelInfo: ChannelInfo,
        val isChannelLive: Boolean
    ) : EmoteCardModel(emoteId, emoteToken, assetType)
}

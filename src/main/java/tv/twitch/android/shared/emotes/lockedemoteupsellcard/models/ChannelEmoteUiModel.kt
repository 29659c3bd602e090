/*
 * Holds what one upsell emote cell needs: url may be null, and assetType is STATIC when it is not
 * given.
 */
package tv.twitch.android.shared.emotes.lockedemoteupsellcard.models

import tv.twitch.android.models.emotes.EmoteModelAssetType
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteImageDescriptor

data class ChannelEmoteUiModel(
    val id: String,
    val token: String,
    val emoteImageDescriptor: EmoteImageDescriptor,
    val url: String?,
    val assetType: EmoteModelAssetType = EmoteModelAssetType.STATIC,
)

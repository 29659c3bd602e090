/*
 * Maps the GraphQL emote asset type onto the app's own asset type model.
 */
package tv.twitch.android.shared.emotes.network

import javax.inject.Inject
import tv.twitch.android.models.emotes.EmoteModelAssetType
import tv.twitch.gql.type.EmoteAssetType

class EmoteAssetTypeParser @Inject constructor() {
    /**
     * Null, or any value other than ANIMATED or STATIC, yields UNKNOWN.
     */
    fun parseEmoteAssetType(emoteAssetType: EmoteAssetType?): EmoteModelAssetType =
        when (emoteAssetType) {
            EmoteAssetType.ANIMATED -> EmoteModelAssetType.ANIMATED
            EmoteAssetType.STATIC -> EmoteModelAssetType.STATIC
            else -> EmoteModelAssetType.UNKNOWN
        }
}

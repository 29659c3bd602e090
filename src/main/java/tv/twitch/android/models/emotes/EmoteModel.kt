/*
 * Models one emote as one of two immutable variants sharing id, token, asset type and category,
 * each defaulting to a static asset of type OTHER.
 */
package tv.twitch.android.models.emotes

sealed class EmoteModel {
    abstract val id: String
    abstract val token: String
    abstract val assetType: EmoteModelAssetType
    abstract val type: EmoteModelType

    data class Generic(
        override val id: String,
        override val token: String,
        override val assetType: EmoteModelAssetType = EmoteModelAssetType.STATIC,
        override val type: EmoteModelType = EmoteModelType.OTHER
    ) : EmoteModel()

    /**
     * Adds the owner's numeric id and a list of modified emotes, empty by default, whose items may
     * be either variant.
     */
    data class WithOwner(
        override val id: String,
        override val token: String,
        val ownerId: Int,
        override val assetType: EmoteModelAssetType = EmoteModelAssetType.STATIC,
        val modifiedEmotes: List<EmoteModel> = listOf(),
        override val type: EmoteModelType = EmoteModelType.OTHER
    ) : EmoteModel()
}

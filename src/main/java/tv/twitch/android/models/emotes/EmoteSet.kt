/*
 * Groups emotes under a set id as one of three variants.
 */
package tv.twitch.android.models.emotes

sealed class EmoteSet {
    abstract val setId: String
    abstract val emotes: List<EmoteModel>

    data class GenericEmoteSet(override val setId: String, override val emotes: List<EmoteModel.Generic>) : EmoteSet()

    /**
     * Accepts either emote variant, so generic and owned emotes can mix here.
     */
    data class FrequentlyUsedEmoteSet(override val setId: String, override val emotes: List<EmoteModel>) :
        EmoteSet()

    /**
     * Attaches owner details and holds only owned emotes.
     */
    data class OwnerEmoteSet(
        val emoteOwner: EmoteOwner,
        override val setId: String,
        override val emotes: List<EmoteModel.WithOwner>
    ) : EmoteSet()
}

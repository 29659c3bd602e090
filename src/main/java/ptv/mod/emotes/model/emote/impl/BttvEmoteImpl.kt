package ptv.mod.emotes.model.emote.impl

import ptv.mod.emotes.model.emote.Emote

/**
 * A BTTV emote, served by its id in three sizes. BTTV's lists carry no zero-width flag.
 */
class BttvEmoteImpl(
    private val id: String,
    override val code: String,
    override val isAnimated: Boolean
) : Emote {
    override val isZeroWidth: Boolean = false

    override fun getUrl(size: Emote.Size): String {
        val scale = when (size) {
            Emote.Size.SMALL -> "1x"
            Emote.Size.MEDIUM -> "2x"
            Emote.Size.LARGE -> "3x"
        }
        return "https://cdn.betterttv.net/emote/$id/$scale"
    }
}

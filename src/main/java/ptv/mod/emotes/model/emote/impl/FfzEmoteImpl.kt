package ptv.mod.emotes.model.emote.impl

import ptv.mod.emotes.model.emote.Emote

/**
 * An FFZ emote with the image urls its list gives by scale ("1x", "2x", "4x"); a missing scale
 * falls back to the next smaller one.
 */
class FfzEmoteImpl(
    override val code: String,
    private val images: Map<String, String>,
    override val isAnimated: Boolean
) : Emote {
    override val isZeroWidth: Boolean = false

    override fun getUrl(size: Emote.Size): String {
        val small = images["1x"].orEmpty()
        val medium = images["2x"] ?: small
        return when (size) {
            Emote.Size.SMALL -> small
            Emote.Size.MEDIUM -> medium
            Emote.Size.LARGE -> images["4x"] ?: medium
        }
    }
}

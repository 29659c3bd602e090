package ptv.mod.emotes.model.emote.impl

import ptv.mod.emotes.model.emote.Emote

/**
 * An STV emote, its files served under its host url (protocol-relative in the set's data).
 */
class StvEmoteImpl(
    override val code: String,
    private val hostUrl: String,
    override val isAnimated: Boolean,
    override val isZeroWidth: Boolean
) : Emote {
    override fun getUrl(size: Emote.Size): String {
        val file = when (size) {
            Emote.Size.SMALL -> "1x.webp"
            Emote.Size.MEDIUM -> "2x.webp"
            Emote.Size.LARGE -> "4x.webp"
        }
        val base = if (hostUrl.startsWith("//")) "https:$hostUrl" else hostUrl
        return "$base/$file"
    }
}

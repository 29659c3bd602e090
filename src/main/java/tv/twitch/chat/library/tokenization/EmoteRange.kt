package tv.twitch.chat.library.tokenization

/**
 * A range of text that represents an emote.
 *
 * @property id The emote id.
 * @property start The start position of the text range.
 * @property end The end position of the text range.
 */
public data class EmoteRange(
    public val id: String,
    public val start: Int,
    public val end: Int,
)

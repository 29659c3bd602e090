package tv.twitch.chat.library.tokenization

/**
 * Options for tokenizing a chat message.
 *
 * @property parseEmotes Whether or not to parse emotes.
 * @property parseMentions Whether or not to parse mentions.
 * @property parseUrls Whether or not to parse urls.
 * @property parseBits Whether or not to parse bits.
 */
public data class ChatTokenizationOptions(
    public val parseEmotes: Boolean = false,
    public val parseMentions: Boolean = false,
    public val parseUrls: Boolean = false,
    public val parseBits: Boolean = false,
)

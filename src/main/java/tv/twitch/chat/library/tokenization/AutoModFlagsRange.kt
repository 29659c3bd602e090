package tv.twitch.chat.library.tokenization

import tv.twitch.chat.library.model.AutoModFlags

/**
 * A range of a chat message that has been associated with [AutoModFlags].
 *
 * @property flags The AutoMod flags.
 * @property start The start position of the text range.
 * @property end The end position of the text range.
 *
 */
public data class AutoModFlagsRange(
    public val flags: AutoModFlags,
    public val start: Int,
    public val end: Int
)

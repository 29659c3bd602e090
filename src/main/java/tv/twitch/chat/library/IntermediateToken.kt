package tv.twitch.chat.library

import tv.twitch.chat.library.model.AutoModFlags

/**
 * Convenience class for processing printable characters.
 */
internal sealed class IntermediateToken {
    /**
     * A token that is unformatted. All formatted messages except AutoMod'ed ones will fall under
     * this category.
     */
    data class Parseable(val text: String) : IntermediateToken()

    /**
     * A token that has been AutoMod'ed.
     */
    data class AutoMod(val text: String, val flags: AutoModFlags) : IntermediateToken()
}

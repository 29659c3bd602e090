/*
 * Holds four AutoMod category levels, each defaulting to zero when not given.
 */
package tv.twitch.chat.library.model

public data class AutoModFlags(val identityLevel: Int = 0,
                               val sexualLevel: Int = 0,
                               val aggressiveLevel: Int = 0,
                               val profanityLevel: Int = 0
)

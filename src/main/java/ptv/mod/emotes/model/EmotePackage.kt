package ptv.mod.emotes.model

import ptv.mod.emotes.model.emote.Emote

/**
 * Represents a collection of [Emote] for a specific app, twitch channel or service.
 *
 * Emotes can be dynamically acquired via [fetch] and [refresh].
 */
interface EmotePackage {
    /**
     * All [Emote]s contained in this package.
     *
     * If the package is empty, this list will also be empty.
     * Otherwise, the list will contain at least one emote.
     */
    val emotes: List<Emote>

    /**
     * Checks if this package contains an [Emote] that matches the given [code].
     *
     * @return The emote if found, `null` if the emote is not found
     */
    fun getEmote(code: String): Emote?

    /**
     * Fetches all [Emote]s, overwriting all emotes from [refresh].
     */
    fun fetch()

    /**
     * Fetches all [Emote]s, adding to any existing instances.
     */
    fun refresh()

    /**
     * Clears all [Emote]s from this package.
     */
    fun clear()

    /**
     * Convenience method to check if this [EmotePackage] is empty, i.e. no [emotes] are present.
     */
    val isEmpty: Boolean
}

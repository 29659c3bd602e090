package ptv.mod.emotes.model

import ptv.mod.emotes.model.emote.Emote

/**
 * A room represents a channel from any app or service.
 *
 * Contains helpful methods for refreshing, clearing, etc.
 */
interface IRoom {
    /**
     * All emotes contained in this room.
     *
     * The collection may be empty.
     */
    val emotes: List<Emote>

    /**
     * Gets an [Emote] with the given [code].
     *
     * Returns `null` if the emote does not exist.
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
     * Clears all [Emote]s from this room.
     */
    fun clear()
}

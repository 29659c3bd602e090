package ptv.mod.emotes.model.emote

import java.util.LinkedHashMap

class EmoteSet(emotes: Collection<Emote>) {

    // Keyed by emote code; a later emote with the same code replaces the earlier one
    private val map = LinkedHashMap<String, Emote>(emotes.size).also { map ->
        emotes.forEach {
            map[it.code] = it
        }
    }

    fun addEmote(emote: Emote) {
        map[emote.code] = emote
    }

    fun getEmote(code: String): Emote? {
        return map[code]
    }

    /**
     * Builds a new list in insertion order on each call; replacing a code keeps that code's
     * original position.
     */
    val emotes: List<Emote>
        get() = map.values.toList()

    val isEmpty: Boolean
        get() = map.isEmpty()

    override fun toString() = "EmoteSet(${emotes.size})"

    companion object {
        /**
         * This single shared instance is mutable, so addEmote on it changes it for every holder.
         */
        val EMPTY = EmoteSet(emptyList())
    }
}

package tv.twitch.chat.library.model

/**
 * Set of emotes.
 * @property id unique id of the set.
 * @property emotes unique emotes in the set.
 * @property ownerDisplayName display name of user who owns the emotes.
 */
data class EmoteSet(
        val id : String,
        val emotes: List<Emote>,
        val ownerDisplayName: String
)

package tv.twitch.chat.library.model

/**
 * Representation of a single Emote
 * @property id unique ID of the emote
 * @property token Exact or regular expression representation of the token in a message to be replaced by this emote.
 * @property modifiers List of Modifiers for the emote.
 */
data class Emote(
        val id: String,
        val token: Token,
        val modifiers: List<Modifier>
) {
    /**
     * Emote Token
     */
    sealed class Token {
        /**
         * Exact representation of the emote token
         */
        data class Exact(val exact: String) : Token()
        /**
         * Regex of emote token
         */
        class Regex protected constructor() : Token() {
            /**
             * The regex is only set from within this class, and the constructor is protected, so
             * reading it before it is set throws UninitializedPropertyAccessException.
             */
            lateinit var regex: kotlin.text.Regex
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Regex) {
                    return false
                }
                // Equality compares the kotlin.text.Regex objects themselves, so two instances
                // built from the same pattern text need not compare equal.
                return regex == other.regex
            }

            override fun hashCode(): Int {
                // Reading regex here throws if it is unset, so an uninitialized instance cannot be
                // hashed.
                return regex.hashCode()
            }

            override fun toString(): String {
                return "Regex(regex=$regex)"
            }
        }
    }

    /**
     * Modifier for emotes.
     * @property code text pattern to modify for the emote.
     */
    data class Modifier(val code: String)
}

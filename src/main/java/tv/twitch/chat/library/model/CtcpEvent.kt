package tv.twitch.chat.library.model

/**
 * A client-to-client event wrapped in \u0001 in a PRIVMSG; eventString is its name on the wire.
 */
enum class CtcpEvent(val eventString: String) {
    ACTION("ACTION"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun fromString(eventString: String): CtcpEvent? = entries.firstOrNull { it.eventString == eventString }
    }
}

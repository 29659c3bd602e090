package tv.twitch.chat.library

import tv.twitch.chat.library.model.CtcpEvent

internal class IrcMessageContentParser {
    fun tryParseCtcpEvent(content: String): Pair<CtcpEvent, String?>? =
        content.getOrNull(0)?.takeIf { it == '\u0001' }?.run {
            val parsedEvent = content.trim('\u0001').split(" ")
            parsedEvent.getOrNull(0)?.let { ctcpEventName ->
                val ctcpEvent = CtcpEvent.fromString(ctcpEventName) ?: CtcpEvent.UNKNOWN
                // Words after the name rejoin with single spaces; none yields null.
                val event = parsedEvent.subList(1, parsedEvent.size).joinToString(" ")
                    .let { it.ifEmpty { null } }
                ctcpEvent to event
            }
        }
}

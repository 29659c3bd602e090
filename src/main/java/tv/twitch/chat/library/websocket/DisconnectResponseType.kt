package tv.twitch.chat.library.websocket

/**
 * Outcome of a disconnect attempt, including when no answer came in time.
 */
internal enum class DisconnectResponseType {
    Success,
    DisconnectError,
    Timeout
}

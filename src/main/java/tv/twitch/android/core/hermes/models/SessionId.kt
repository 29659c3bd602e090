package tv.twitch.android.core.hermes.models

/**
 * The id the server gave a WebSocket session in its welcome message.
 */
data class SessionId(val id: String)

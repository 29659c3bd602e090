package tv.twitch.android.network.websocket

/**
 * One header sent with the WebSocket upgrade request.
 */
data class HttpHeader(val name: String, val value: String)


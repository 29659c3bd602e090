package tv.twitch.android.network.websocket

/**
 * A socket that closed or failed after it was open: code is the WebSocket close code (1006 for an
 * abnormal closure) and reason the close reason, when the peer gave one.
 */
class WebSocketErrorException(
    cause: Throwable?,
    val code: Int,
    val reason: String? = null
) : Exception(reason ?: cause?.message, cause) {
    constructor(code: Int, reason: String?) : this(null, code, reason)
}

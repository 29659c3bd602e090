package tv.twitch.android.core.hermes.models

/**
 * Describes the reasons a WebSocket can close. Does not contain every WebSocket close code.
 * Instead, this class contains specific codes that the WebSocketService (connection factory)
 * may receive from Hermes when closing connections.
 *
 * @constructor Protected: Can only be instantiated via its subclasses.
 */
sealed class WsdCloseCode protected constructor(open val code: Int) {

    /**
     * WebSocket closed abnormally.
     */
    object CloseAbnormal : WsdCloseCode(1006)

    /**
     * An unknown error caused internal Hermes failure.
     * The client may retry this connection configuration, or attempt to use another
     * Hermes subscription to hopefully successfully connect.
     */
    object InternalServerError : WsdCloseCode(4000)

    /**
     * Clients must not send any inbound traffic, or Hermes will "kick" the client.
     * An autoreconnect, on new WebSocket connection, should assume anytime reconnect is supported.
     */
    object ClientSentInboundTraffic : WsdCloseCode(4001)

    /**
     * Client failed to send expected pong reply within five seconds of Hermes Ping frame.
     * An autoreconnect, on new WebSocket connection, should assume anytime reconnect is supported.
     */
    object ClientFailedPingPong : WsdCloseCode(4002)

    /**
     * Client failed to send expected reconnect message, earlier than five minutes after connection established.
     * The client may retry with the new connection credentials, if any were provided,
     * or attempt to get new credentials.
     */
    object ConnectionUnused : WsdCloseCode(4003)

    /**
     * Client failed to reconnect on time after failure.
     * The client may get new connection credentials and retry.
     */
    object ReconnectGraceTimeExpired : WsdCloseCode(4004)

    /**
     * Timed out during message processing.
     * The client may attempt a reconnect with new credentials.
     */
    object NetworkTimeout : WsdCloseCode(4005)

    /**
     * Unexpected error on WebSocket proxy.
     * The client may attempt a reconnect with new credentials.
     */
    object NetworkError : WsdCloseCode(4006)

    /**
     * Authentication failed during server-initiated reconnect.
     */
    object InvalidReconnect : WsdCloseCode(4007)

    /**
     * Retry with a new client-initiated reconnect message to a new connection.
     */
    object Reconnected : WsdCloseCode(4008)

    /**
     * Data class for an unknown close code
     * */
    data class Unknown(override val code: Int) : WsdCloseCode(code)

    companion object {
        /**
         * Maps a raw WebSocket close code to its named object, so callers can match on a type
         * instead of comparing numbers.
         */
        fun fromCode(code: Int): WsdCloseCode {
            // Any code without a named object, such as 1000 or 4999, falls through to Unknown and
            // keeps its number, so this never throws and never returns null.
            return when (code) {
                // Each branch compares against the object's own code, so each number is written
                // only once, in the object's constructor.
                CloseAbnormal.code -> CloseAbnormal
                InternalServerError.code -> InternalServerError
                ClientSentInboundTraffic.code -> ClientSentInboundTraffic
                ClientFailedPingPong.code -> ClientFailedPingPong
                ConnectionUnused.code -> ConnectionUnused
                ReconnectGraceTimeExpired.code -> ReconnectGraceTimeExpired
                NetworkTimeout.code -> NetworkTimeout
                NetworkError.code -> NetworkError
                InvalidReconnect.code -> InvalidReconnect
                // Named codes must stay distinct; if two objects shared a number, only the first
                // branch listed would ever match.
                Reconnected.code -> Reconnected
                else -> Unknown(code)
            }
        }
    }
}

/*
 * A sealed hierarchy of four message kinds, each holding WsdMetadata; Welcome and Reconnect add
 * typed session payloads, Notification keeps its body as a raw string, and KeepAlive has no body.
 */
package tv.twitch.android.core.hermes.models

import androidx.annotation.Keep

/**
 * Base type of the WSD protocol messages; each one carries its [WsdMetadata].
 */
@Keep
sealed class WsdProtocolMessage {

    /**
     * Plain type strings that can be compared against WsdMetadata.messageType to choose a
     * subclass.
     */
    companion object {
        const val NOTIFICATION_TYPE = "notification"
        const val WELCOME_TYPE = "session_welcome"
        const val KEEP_ALIVE_TYPE = "session_keepalive"
        const val RECONNECT_TYPE = "session_reconnect"
    }

    @Keep
    data class Notification(
        val wsdMetadata: WsdMetadata,
        val rawString: String
    ): WsdProtocolMessage()

    @Keep
    data class Welcome(
        val wsdMetadata: WsdMetadata,
        val payload: SessionPayload
    ) : WsdProtocolMessage()

    @Keep
    data class Reconnect(
        val wsdMetadata: WsdMetadata,
        val payload: ReconnectSessionPayload
    ) : WsdProtocolMessage()

    @Keep
    data class KeepAlive(
        val wsdMetadata: WsdMetadata
    ) : WsdProtocolMessage()
}

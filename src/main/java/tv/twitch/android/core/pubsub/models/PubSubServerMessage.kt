/*
 * Models the messages the PubSub server sends, one subclass per value of the JSON type field.
 * PubSubConnectionFactory registers these same constants so Gson can pick the subclass when
 * PubSubConnection.parse reads incoming text.
 */
package tv.twitch.android.core.pubsub.models

import androidx.annotation.Keep

@Keep
sealed class PubSubServerMessage(val type: String) {
    companion object {
        /**
         * Each constant must match the server's type string exactly; a message with any other type
         * makes PubSubConnection.parse report it and return null.
         */
        const val PONG_TYPE = "PONG"
        const val RESPONSE_TYPE = "RESPONSE"
        const val MESSAGE_TYPE = "MESSAGE"
        const val AUTH_REVOKED_TYPE = "AUTH_REVOKED"
        const val RECONNECT_TYPE = "RECONNECT"
    }

    @Keep
    data class PubSubAuthRevoked(val data: AuthRevokedData) : PubSubServerMessage(type = AUTH_REVOKED_TYPE) {
        @Keep
        data class AuthRevokedData(val topics: List<String>)
    }

    @Keep
    data class PubSubResponse(val nonce: String, val error: String) : PubSubServerMessage(type = RESPONSE_TYPE)

    @Keep
    data class PubSubMessage(val data: Data) : PubSubServerMessage(type = MESSAGE_TYPE) {
        @Keep
        data class Data(val topic: String, val message: String)
    }

    @Keep
    object Pong : PubSubServerMessage(type = PONG_TYPE)

    @Keep
    object Reconnect : PubSubServerMessage(type = RECONNECT_TYPE)
}

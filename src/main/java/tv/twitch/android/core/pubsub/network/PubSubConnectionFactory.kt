/*
 * Builds PubSubConnection instances. Each one gets its own Gson, set up to deserialize the sealed
 * PubSubServerMessage by its type field, and its own empty nonce map. As a result, pending
 * requests are never shared between connections.
 */
package tv.twitch.android.core.pubsub.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import tv.twitch.android.adapters.RuntimeTypeAdapterFactory
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.pubsub.models.PubSubServerMessage
import tv.twitch.android.network.websocket.WebSocketConnection

class PubSubConnectionFactory @Inject constructor(private val crashReporter: CrashReporterUtil) {
    companion object {}

    private fun createGson() : Gson {
        // Every PubSubServerMessage subclass is registered under its type constant through the
        // "type" field; a subclass left out here could not be parsed.
        val pubSubServerRuntimeTypeAdapter: RuntimeTypeAdapterFactory<PubSubServerMessage> =
            RuntimeTypeAdapterFactory
                .of(PubSubServerMessage::class.java, "type")
                .registerSubtype(PubSubServerMessage.PubSubResponse::class.java, PubSubServerMessage.RESPONSE_TYPE)
                .registerSubtype(PubSubServerMessage.PubSubMessage::class.java, PubSubServerMessage.MESSAGE_TYPE)
                .registerSubtype(PubSubServerMessage.PubSubAuthRevoked::class.java, PubSubServerMessage.AUTH_REVOKED_TYPE)
                .registerSubtype(PubSubServerMessage.Pong::class.java, PubSubServerMessage.PONG_TYPE)
                .registerSubtype(PubSubServerMessage.Reconnect::class.java, PubSubServerMessage.RECONNECT_TYPE)
        return GsonBuilder()
            .registerTypeAdapterFactory(pubSubServerRuntimeTypeAdapter)
            .create()
    }

    fun create(webSocketConnection: WebSocketConnection) : PubSubConnection {
        // A new Gson and map are created on each call, so nonces from one connection never match
        // responses on another.
        return PubSubConnection(webSocketConnection, crashReporter, createGson(), ConcurrentHashMap())
    }
}

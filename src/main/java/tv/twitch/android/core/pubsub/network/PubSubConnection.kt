/*
 * Translates between JSON text and PubSub models on a delegated WebSocket connection. sendRequest
 * stores each outgoing request in the nonce map, and popRequestByNonce later matches a server
 * RESPONSE to it. It removes the entry, so each nonce resolves at most once.
 */
package tv.twitch.android.core.pubsub.network

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import java.util.concurrent.ConcurrentHashMap
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.pubsub.R
import tv.twitch.android.core.pubsub.models.Ping
import tv.twitch.android.core.pubsub.models.PubSubRequest
import tv.twitch.android.core.pubsub.models.PubSubServerMessage
import tv.twitch.android.network.websocket.WebSocketConnection

import tv.twitch.android.util.LogArg

/**
 * A wrapper for a [WebSocketConnection]. It converts raw string data to
 * [PubSubServerMessage] and sends [Ping]s and requests over the connection.
 */
class PubSubConnection(
    private val webSocketConnection: WebSocketConnection,
    private val crashReporter: CrashReporterUtil,
    private val gson: Gson,
    private val requestNonceMap: ConcurrentHashMap<String, PubSubRequest>
) : WebSocketConnection by webSocketConnection {
    /**
     * Malformed or unrecognized JSON is reported and yields null instead of an exception, so
     * callers must handle null.
     */
    fun parse(message: String) : PubSubServerMessage? = try {
        gson.fromJson(message, PubSubServerMessage::class.java)
    } catch (jsonSyntaxException: JsonSyntaxException) {
        crashReporter.throwDebugAndLogProd(R.string.pubsub_server_message_json_syntax_error, LogArg.Unsafe(message))
        null
    } catch (jsonParseException: JsonParseException) {
        crashReporter.throwDebugAndLogProd(jsonParseException, R.string.pubsub_server_message_deserialize_error)
        null
    }

    fun popRequestByNonce(nonce : String) : PubSubRequest? {
        // A missing nonce means no pending request, such as a duplicate response or one never sent
        // here; it is reported and null is returned.
        val request: PubSubRequest? = requestNonceMap.remove(nonce)
        if (request == null) {
            crashReporter.throwDebugAndLogProd(R.string.pubsub_server_nonce_mismatch_error, LogArg.Safe(nonce))
        }
        return request
    }

    fun sendPing() {
        val pingJson: String = gson.toJson(Ping())
        send(pingJson)
    }

    fun sendRequest(request : PubSubRequest) {
        // The request is stored before sending, so a fast response can find its nonce; a reused
        // nonce overwrites the earlier entry.
        requestNonceMap[request.nonce] = request
        val requestJson: String = gson.toJson(request)
        send(requestJson)
    }
}

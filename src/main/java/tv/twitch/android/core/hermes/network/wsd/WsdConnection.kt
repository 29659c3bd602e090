/*
 * Wraps an already opened WebSocketConnection and passes reading, error watching and closing
 * straight through to it, while refusing any send by throwing. parse turns one raw text frame into
 * a typed WsdProtocolMessage. It first reads the shared envelope, then picks a branch by the
 * metadata message type, and for welcome and reconnect messages it parses the payload a second
 * time into its own class. Caught parse errors and bad or unknown types are reported to
 * crashReporter and end in null.
 */
package tv.twitch.android.core.hermes.network.wsd

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.flow.Flow
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.hermes.R
import tv.twitch.android.core.hermes.models.ReconnectSessionPayload
import tv.twitch.android.core.hermes.models.SessionPayload
import tv.twitch.android.core.hermes.models.WsdProtocolMessage
import tv.twitch.android.core.hermes.models.WsdProtocolRawMessage
import tv.twitch.android.network.websocket.WebSocketConnection
import tv.twitch.android.network.websocket.WebSocketErrorException
import tv.twitch.android.util.LogArg

class WsdConnection(
    private val webSocketConnection: WebSocketConnection,
    private val crashReporter: CrashReporterUtil,
    private val gson: Gson,
) : WebSocketConnection {

    /**
     * Callers cannot check the Boolean result to see a refusal, because every call ends in an
     * exception instead of returning.
     */
    override fun send(string: String): Boolean {
        // Sending is never expected on a WSD connection, so fail loudly.
        throw IllegalStateException(
            "The WSD server doesn't allow inbound traffic, the connection will be closed!",
        )
    }

    /**
     * Messages, errors and close go unchanged to the wrapped connection, so this class adds only
     * parse and the send rule.
     */
    override fun observeSocketMessages(): Flow<String> {
        return webSocketConnection.observeSocketMessages()
    }

    override suspend fun observeError(): WebSocketErrorException {
        return webSocketConnection.observeError()
    }

    override fun close() {
        webSocketConnection.close()
    }

    /**
     * Returns null for bad JSON, for a blank or unknown type, or for a welcome or reconnect whose
     * payload fails to parse. For example, an envelope typed "session_keepalive" gives KeepAlive
     * with metadata only, and its payload is ignored.
     */
    fun parse(message: String): WsdProtocolMessage? {

        // The first pass reads only the common envelope. Both Gson error types are reported with
        // the raw message logged as unsafe and the target class name as safe, and the result
        // becomes null.
        val wsdProtocolEnvelope: WsdProtocolRawMessage? = try {
            gson.fromJson(message, WsdProtocolRawMessage::class.java)
        } catch (e: JsonSyntaxException) {
            crashReporter.throwDebugAndLogProd(
                e,
                R.string.wsd_server_message_json_syntax_error,
                LogArg.Unsafe(message),
                LogArg.Safe(WsdProtocolRawMessage::class.java.simpleName),
            )
            null
        } catch (e: JsonParseException) {
            crashReporter.throwDebugAndLogProd(
                e,
                R.string.wsd_server_message_deserialize_error,
                LogArg.Unsafe(message),
                LogArg.Safe(WsdProtocolRawMessage::class.java.simpleName),
            )
            null
        }

        if (wsdProtocolEnvelope != null) {
            // Writes the payload back to a JSON string so it can be read again into whatever class
            // the message type needs. This runs before the type check, even for types that never
            // use it.
            val payload = gson.toJson(wsdProtocolEnvelope.payload)
            when {
                // Checked first, so a missing or blank type is reported as malformed rather than
                // unsupported.
                wsdProtocolEnvelope.metadata.messageType.isNullOrBlank() -> {
                    crashReporter.throwDebugAndLogProd(
                        R.string.wsd_server_message_malformed,
                        LogArg.Unsafe(message),
                    )
                }
                wsdProtocolEnvelope.metadata.messageType == "session_welcome" -> {
                    val sessionPayload: SessionPayload? = try {
                        gson.fromJson(payload, SessionPayload::class.java)
                    } catch (e: JsonSyntaxException) {
                        crashReporter.throwDebugAndLogProd(
                            e,
                            R.string.wsd_server_message_json_syntax_error,
                            LogArg.Unsafe(payload),
                            LogArg.Safe(SessionPayload::class.java.simpleName),
                        )
                        null
                    } catch (e: JsonParseException) {
                        crashReporter.throwDebugAndLogProd(
                            e,
                            R.string.wsd_server_message_deserialize_error,
                            LogArg.Unsafe(payload),
                            LogArg.Safe(SessionPayload::class.java.simpleName),
                        )
                        null
                    }
                    // If the payload failed to parse, control falls through to the final null
                    // instead of returning a Welcome without session data.
                    if (sessionPayload != null) {
                        return WsdProtocolMessage.Welcome(wsdProtocolEnvelope.metadata, sessionPayload)
                    }
                }
                wsdProtocolEnvelope.metadata.messageType == "session_reconnect" -> {
                    val reconnectPayload: ReconnectSessionPayload? = try {
                        gson.fromJson(payload, ReconnectSessionPayload::class.java)
                    } catch (e: JsonSyntaxException) {
                        crashReporter.throwDebugAndLogProd(
                            e,
                            R.string.wsd_server_message_json_syntax_error,
                            LogArg.Unsafe(payload),
                            LogArg.Safe(ReconnectSessionPayload::class.java.simpleName),
                        )
                        null
                    } catch (e: JsonParseException) {
                        crashReporter.throwDebugAndLogProd(e,
                            R.string.wsd_server_message_deserialize_error,
                            LogArg.Unsafe(payload),
                            LogArg.Safe(ReconnectSessionPayload::class.java.simpleName),
                        )
                        null
                    }
                    // Works the same way as welcome: a reconnect payload that fails to parse ends
                    // in null.
                    if (reconnectPayload != null) {
                        return WsdProtocolMessage.Reconnect(wsdProtocolEnvelope.metadata, reconnectPayload)
                    }
                }
                wsdProtocolEnvelope.metadata.messageType == "notification" -> {
                    // Keeps the whole original message string rather than the re-serialized
                    // payload.
                    return WsdProtocolMessage.Notification(wsdProtocolEnvelope.metadata, message)
                }
                wsdProtocolEnvelope.metadata.messageType == "session_keepalive" -> {
                    return WsdProtocolMessage.KeepAlive(wsdProtocolEnvelope.metadata)
                }
                else -> {
                    // Any other non-blank type is reported as unsupported, with the type name
                    // logged as safe.
                    crashReporter.throwDebugAndLogProd(
                        R.string.wsd_server_message_type_not_support_error,
                        LogArg.Safe(wsdProtocolEnvelope.metadata.messageType ?: ""),
                    )
                }
            }
        }
        // Reached on every path that did not return a typed message.
        return null
    }
}

/*
 * Turns IRC connection, authentication, parsing and chat-message milestones into named analytics
 * events and hands each one to the injected ClientEventLogger. Every method builds a SpadeEvent
 * with a fixed event name and a flat property map, turning enums and websocket states into fixed
 * lowercase strings first. Per-message events (received IRC events and pushed chat messages) are
 * dropped unless messageEventsEnabled is true. Connect-step, auth-error and parse-error events are
 * forwarded regardless of that flag.
 */
package tv.twitch.chat.library.analytics

import tv.twitch.chat.library.ChannelEvent
import tv.twitch.chat.library.model.CtcpEvent
import tv.twitch.chat.library.model.IrcCommand
import tv.twitch.chat.library.websocket.SendResponseType
import tv.twitch.chat.library.websocket.WebSocketState

/**
 * messageEventsEnabled is read on every call but never changes, so message logging is on or off
 * for the life of the instance.
 */
internal class IrcEventLogger(
    private val clientEventLogger: ClientEventLogger,
    private val messageEventsEnabled: Boolean,
) {
    /**
     * loggingString, not the constant name, is what is sent as the kmp_irc_connect_step property,
     * so renaming a constant leaves logged data unchanged.
     */
    enum class ConnectStep(val loggingString: String) {
        REQUESTED("requested"), AUTH("auth"), SUCCESS("success")
    }

    enum class IrcParseError(val loggingString: String) {
        INPUT_QUEUE_EMPTY("input_queue_empty"), PRIVMSG_NO_CONTENT("privmsg_no_content"),
    }

    /**
     * Logs ConnectStep.
     */
    fun logWsConnectFunnelStep(webSocketState: WebSocketState, step: ConnectStep) {
        clientEventLogger.logEvent(
            ClientEventLogger.SpadeEvent(
                eventName = "kmp_irc_connect_step",
                propertyMap = mapOf(
                    "kmp_irc_websocket_state" to webSocketState.toLogString(),
                    "kmp_irc_connect_step" to step.loggingString
                )
            )
        )
    }

    /**
     * Logs websocket authentication errors. A successful response logs nothing.
     */
    fun logWsConnectAuthError(
        sendResponseType: SendResponseType,
        webSocketState: WebSocketState
    ) {
        // The when covers every SendResponseType. Success returns from the whole method, so a
        // successful auth send logs nothing.
        val errorType =
            when (sendResponseType) {
                SendResponseType.SendError -> "send_error"
                SendResponseType.Timeout -> "timeout"
                SendResponseType.Success -> return
            }
        clientEventLogger.logEvent(
            ClientEventLogger.SpadeEvent(
                eventName = "kmp_irc_auth_error",
                propertyMap = mapOf(
                    "error_type" to errorType,
                    "kmp_irc_websocket_state" to webSocketState.toLogString()
                )
            )
        )
    }

    /**
     * Logs IrcEvents Received.
     */
    fun logIrcEventReceived(
        channelId: Int,
        connectionStateName: String,
        msgUuid: String?,
        command: IrcCommand,
        event: CtcpEvent?,
    ) {
        if (!messageEventsEnabled) {
            return
        }
        // Nullable values such as msgUuid or a missing CTCP event go into the map as null entries
        // rather than being omitted.
        clientEventLogger.logEvent(
            ClientEventLogger.SpadeEvent(
                eventName = "kmp_irc_event_received",
                propertyMap = mapOf(
                    "channel_id" to channelId,
                    "msg_uuid" to msgUuid,
                    "kmp_irc_connection_state" to connectionStateName,
                    "kmp_irc_command" to command.cmdString,
                    "kmp_irc_ctcp_event" to event?.eventString
                )
            )
        )
    }

    /**
     * Logs ChatEvents pushed. Additional details if it is a chat message.
     */
    fun logChatEventPushed(
        channelId: Int,
        connectionStateName: String,
        event: ChannelEvent,
    ) {
        if (!messageEventsEnabled) {
            return
        }
        // Only ChatChannelMessagesReceived is logged, with one event per message. A batch of three
        // messages yields three kmp_chat_message_event entries, while an empty list or any other
        // ChannelEvent kind yields none.
        if (event is ChannelEvent.ChatChannelMessagesReceived) {
            event.messageList.forEach { chatLiveMessage ->
                val msgUuid = chatLiveMessage.messageInfo.messageTags["id"]
                val userId = chatLiveMessage.messageInfo.userInfo.userId
                // The safe call keeps a missing user id as null instead of the string "null".
                logChatChannelMessageReceived(
                    channelId = channelId,
                    connectionStateName = connectionStateName,
                    messageAuthorId = userId?.toString(),
                    msgUuid = msgUuid
                )
            }
        }
    }

    /**
     * Logs chat message received.
     */
    private fun logChatChannelMessageReceived(
        channelId: Int,
        connectionStateName: String,
        messageAuthorId: String?,
        msgUuid: String?,
    ) {
        if (!messageEventsEnabled) {
            return
        }
        clientEventLogger.logEvent(
            ClientEventLogger.SpadeEvent(
                eventName = "kmp_chat_message_event",
                propertyMap = mapOf(
                    "channel_id" to channelId,
                    "kmp_irc_connection_state" to connectionStateName,
                    "message_author_id" to messageAuthorId,
                    "msg_uuid" to msgUuid
                )
            )
        )
    }

    fun logIrcParseError(parseError: IrcParseError) {
        // Sends only the error's loggingString, with no channel or connection context.
        clientEventLogger.logEvent(
            ClientEventLogger.SpadeEvent(
                eventName = "kmp_irc_parse_error",
                propertyMap = mapOf("error_type" to parseError.loggingString)
            )
        )
    }

    /**
     * The when is an exhaustive expression over WebSocketState, so adding a new state will not
     * compile until it gets a string here.
     */
    private fun WebSocketState.toLogString(): String {
        return when (this) {
            is WebSocketState.Disconnected -> "disconnected"
            is WebSocketState.Connecting -> "connecting"
            is WebSocketState.Connected -> "connected"
            is WebSocketState.DisconnectRequested -> "disconnect_requested"
        }
    }
}

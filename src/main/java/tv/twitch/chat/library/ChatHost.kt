package tv.twitch.chat.library

/**
 * Chat host URLs for IRC WebSockets.
 *
 * @property url Host of the irc websocket server.
 */
enum class ChatHost(val url: String) {
    /**
     * Unsecured connection (ws://irc-ws.chat.twitch.tv).
     */
    WS("ws://irc-ws.chat.twitch.tv"),

    /**
     * Secured connection (wss://irc-ws.chat.twitch.tv).
     */
    WSS("wss://irc-ws.chat.twitch.tv"),

    /**
     * Plain IRC host and port.
     */
    TCP("irc.chat.twitch.tv:6667")
}

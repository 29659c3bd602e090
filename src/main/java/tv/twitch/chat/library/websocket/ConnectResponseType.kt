/*
 * Possible results of a connect attempt: success, an error, or a timeout.
 */
package tv.twitch.chat.library.websocket

enum class ConnectResponseType {
    Success,
    ConnectError,
    Timeout
}
